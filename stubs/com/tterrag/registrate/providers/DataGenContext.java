// Stand-in for Registrate's DataGenContext.
package com.tterrag.registrate.providers;

public interface DataGenContext<R, E extends R> {
    String getName();

    E get();
}
