// Stand-in for Registrate's blockstate provider.
package com.tterrag.registrate.providers;

public interface RegistrateBlockstateProvider {
}
