/*
 * Holds an index, a value and three flags. equals and hashCode both use all five fields, and
 * equals also requires the exact same class, so a subclass instance never equals a plain Spec.
 */
package unnamed;

public class Spec<E> implements Cloneable {
    public final int index;
    public E value;
    public boolean checked;
    public boolean enabled;
    public boolean visible;

    @Override
    protected Object clone() throws CloneNotSupportedException {
        return copy();
    }

    public Spec(int index, E value) {
        this.index = index;
        this.value = value;
    }

    public boolean equals(Object object) {
        if (object == null || getClass() != object.getClass()) {
            return false;
        }
        final Spec that = (Spec) object;

        return index == that.index
                && (value != null ? value.equals(that.value) : that.value == null)
                && checked == that.checked
                && enabled == that.enabled
                && visible == that.visible;
    }

    @Override
    public int hashCode() {
        int result = index;
        result = 31 * result + (value != null ? value.hashCode() : 0);
        result = 31 * result + (checked ? 1 : 0);
        result = 31 * result + (enabled ? 1 : 0);
        result = 31 * result + (visible ? 1 : 0);
        return result;
    }

    /**
     * Object.clone copies every field; the value is then replaced by its own copy when it
     * implements Copyable, otherwise both specs share it. Spec implements Cloneable, so the catch
     * does not run for it.
     */
    public Spec copy() {
        Spec spec = null;
        try {
            spec = (Spec) super.clone();
            if (spec.value instanceof Copyable) {
                spec.value = ((Copyable) value).copy();
            }
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
        return spec;
    }
}
