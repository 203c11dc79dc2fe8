/*
 * Kotlin no-argument function that builds settings from a stored SettingsFactory on each invoke;
 * kind chooses between the instance method createSettings and the static createSecondarySettings.
 */
package link.idn.lifestream.storage;

import kotlin.jvm.functions.Function0;

public final class SettingsSupplier implements Function0 {
   public final int kind;
   public final SettingsFactory factory;

   public SettingsSupplier(SettingsFactory factory, int kind) {
      this.kind = kind;
      this.factory = factory;
   }

   @Override
   public final Object invoke() {
      switch (this.kind) {
         case 0:
            return this.factory.createSettings();
         default:
            // Every kind other than 0 takes this branch and passes the factory in as an argument.
            return SettingsFactory.createSecondarySettings(this.factory);
      }
   }
}
