/*
 * Wires the mod in. Construction registers the COMMON config spec and an entity-join listener, and
 * that listener gives every Mob that joins a level two team goals.
 */
package com.example.teammanagement;

import com.example.teammanagement.ai.TeamEnemyTargetGoal;
import com.example.teammanagement.ai.TeamFearSuppressionGoal;
import com.example.teammanagement.config.TeamConfig;

import net.minecraft.world.entity.Mob;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.EntityJoinLevelEvent;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;

/**
 * The mod class Forge constructs: registers the config and gives each mob that joins a level the team goals.
 */
@Mod("teammanagement")
public class TeamManagement {

    public TeamManagement() {
        ModLoadingContext.get().registerConfig(ModConfig.Type.COMMON, TeamConfig.SPEC);
        MinecraftForge.EVENT_BUS.addListener(this::onEntityJoinLevel);
    }

    private void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Entities that are not Mobs, such as the player, get no goals.
        if (event.getEntity() instanceof Mob mob) {
            // In Minecraft's goal selectors a lower number means higher priority. These goals go
            // into two different selectors, at priorities 2 and 1.
            mob.f_21346_.m_25352_(2, new TeamEnemyTargetGoal(mob));
            mob.f_21345_.m_25352_(1, new TeamFearSuppressionGoal(mob));
        }
    }
}
