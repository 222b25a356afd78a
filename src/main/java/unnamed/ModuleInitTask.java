/*
 * Module start-up hook that asks to run synchronously in the main process only. When init runs, it
 * registers the injected AccountManagerImpl in ModuleRegistry under the AccountManager interface
 * and then initializes the guest identity preferences.
 */
package unnamed;

import com.wellatro.beehive.ModuleInitStrategy;

public class ModuleInitTask
        extends AbstractModule
{
    private AccountManagerImpl accountManagerImpl;

    public ModuleInitTask(AccountManagerImpl accountManagerImpl)
    {
        this.accountManagerImpl = accountManagerImpl;
    }

    @Override
    public ModuleInitStrategy getInitStrategy()
    {
        return ModuleInitStrategy.MAIN_PROCESS_ONLY_SYNC_INIT;
    }

    @Override
    public void init()
    {
        ModuleRegistry.register(AccountManager.class, this.accountManagerImpl);
        GuestIdentity.initPreferences();
    }
}
