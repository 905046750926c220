package com.example.teammanagement.team;

/**
 * A team member's role: the leader, an edge (scout), or a plain member.
 */
public enum TeamRole {
    LEADER, EDGE, MEMBER
}
