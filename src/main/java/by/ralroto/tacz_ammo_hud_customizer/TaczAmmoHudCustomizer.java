/*
 * Mod entry point whose constructor uses DistExecutor to run ClientSetup::register on the client
 * distribution only.
 */
package by.ralroto.tacz_ammo_hud_customizer;

import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.fml.DistExecutor;
import net.minecraftforge.fml.common.Mod;

@Mod(TaczAmmoHudCustomizer.MOD_ID)
public class TaczAmmoHudCustomizer {
    public static final String MOD_ID = "tacz_ammo_hud_customizer";

    public TaczAmmoHudCustomizer() {
        DistExecutor.unsafeRunWhenOn(Dist.CLIENT, () -> ClientSetup::register);
    }
}
