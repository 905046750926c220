/*
 * Checks whether a living entity carries the dummy tag; a null entity never counts as a dummy.
 */
package com.example.teammanagement.util;

import net.minecraft.world.entity.LivingEntity;

/**
 * Tells suppression dummies, the entities tagged {@value #TAG}.
 */
public final class SuppressionDummyUtil {
    private SuppressionDummyUtil() {}
    public static final String TAG = "tm_suppression_dummy";

    public static boolean isSuppressionDummy(LivingEntity entity) {
        return entity != null && entity.m_19880_().contains(TAG);
    }
}
