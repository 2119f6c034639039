// Stand-in for Create's KineticNetwork: members and sources of one rotating network, their capacity and stress.
package com.simibubi.create.content.kinetics;

import com.simibubi.create.content.kinetics.base.KineticBlockEntity;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class KineticNetwork {
    public Long id;
    public boolean initialized;
    public Map<KineticBlockEntity, Float> sources = new HashMap<>();
    public Map<KineticBlockEntity, Float> members = new HashMap<>();
    private float currentCapacity;
    private float currentStress;
    /**
     * The unloaded totals are never assigned here and stay 0, while Create's network adds to and
     * takes from them as members load and unload.
     */
    private float unloadedCapacity;
    private float unloadedStress;

    public void add(KineticBlockEntity be) {
        if (members.containsKey(be))
            return;
        if (be.isSource())
            sources.put(be, be.calculateAddedStressCapacity());
        members.put(be, be.calculateStressApplied());
        updateNetwork();
        be.updateFromNetwork(currentCapacity, currentStress, members.size());
    }

    public void remove(KineticBlockEntity be) {
        if (!members.containsKey(be))
            return;
        sources.remove(be);
        members.remove(be);
        be.updateFromNetwork(0, 0, 0);
        if (members.isEmpty())
            TorquePropagator.networksOf(be.getLevel()).remove(id);
        else
            updateNetwork();
    }

    public void updateCapacityFor(KineticBlockEntity be, float capacity) {
        sources.put(be, capacity);
        updateCapacity();
    }

    public void updateStressFor(KineticBlockEntity be, float stress) {
        members.put(be, stress);
        updateStress();
    }

    public void updateCapacity() {
        updateNetwork();
    }

    public void updateStress() {
        updateNetwork();
    }

    public void updateNetwork() {
        float stress = calculateStress();
        float capacity = calculateCapacity();
        if (stress != currentStress || capacity != currentCapacity) {
            currentStress = stress;
            currentCapacity = capacity;
            sync();
        }
    }

    private void sync() {
        for (KineticBlockEntity be : members.keySet())
            be.updateFromNetwork(currentCapacity, currentStress, members.size());
    }

    public float calculateCapacity() {
        float present = 0;
        for (Iterator<KineticBlockEntity> it = sources.keySet().iterator(); it.hasNext(); ) {
            KineticBlockEntity be = it.next();
            if (be.getLevel().getBlockEntity(be.getBlockPos()) != be) {
                it.remove();
                continue;
            }
            present += getActualCapacityOf(be);
        }
        return present + unloadedCapacity;
    }

    public float calculateStress() {
        float present = 0;
        for (Iterator<KineticBlockEntity> it = members.keySet().iterator(); it.hasNext(); ) {
            KineticBlockEntity be = it.next();
            if (be.getLevel().getBlockEntity(be.getBlockPos()) != be) {
                it.remove();
                continue;
            }
            present += members.get(be) * Math.abs(be.getTheoreticalSpeed());
        }
        return present + unloadedStress;
    }

    public float getActualCapacityOf(KineticBlockEntity be) {
        return sources.get(be) * Math.abs(be.getGeneratedSpeed());
    }

}
