// Stand-in for Registrate's blockstate provider (data generation does not run here).
package com.tterrag.registrate.providers;

public interface RegistrateBlockstateProvider {
}
