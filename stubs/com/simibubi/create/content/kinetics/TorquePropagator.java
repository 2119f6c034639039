// Stand-in for Create's TorquePropagator.
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.HashMap;
import java.util.IdentityHashMap;
import java.util.Map;

import net.minecraft.world.level.LevelAccessor;

public class TorquePropagator {
    private static final Map<LevelAccessor, Map<Long, KineticNetwork>> NETWORKS = new IdentityHashMap<>();

    public static Map<Long, KineticNetwork> networksOf(LevelAccessor level) {
        return NETWORKS.computeIfAbsent(level, l -> new HashMap<>());
    }

    public static KineticNetwork getOrCreateNetworkFor(KineticBlockEntity be) {
        // A null network id gets a fresh network keyed by null in this stub, unlike Create, which
        // returns null.
        return networksOf(be.getLevel()).computeIfAbsent(be.network, id -> {
            KineticNetwork network = new KineticNetwork();
            network.id = id;
            return network;
        });
    }
}
