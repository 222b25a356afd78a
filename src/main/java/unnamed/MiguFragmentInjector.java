/*
 * Contract for filling a MiguFullProgramFragment's injected fields in one call.
 */
package unnamed;

public interface MiguFragmentInjector {
    void inject(MiguFullProgramFragment target);
}
