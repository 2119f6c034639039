// Stand-in for Registrate's DataGenContext (data generation does not run here).
package com.tterrag.registrate.providers;

public interface DataGenContext<R, E extends R> {
    String getName();

    E get();
}
