/*
 * Holds the resume state for ComposeRepository.updateInstance: o stores the incoming value, sets
 * the sign bit of resultState and calls updateInstance again with this object.
 */
package app.instance;

public final class InstanceUpdateState extends V5.c_2 {
    public Object resultValue;
    public int resultState;

    /**
     * Set outside this class; only owner2 is given at construction.
     */
    public String instanceName;
    public final ComposeRepository owner2;
    public ComposeRepository owner;

    public InstanceUpdateState(final ComposeRepository owner2, final V5.c_2 continuation) {
        super(continuation);
        this.owner2 = owner2;
    }

    @Override public Object o(final Object resultValue) {
        this.resultValue = resultValue;
        this.resultState |= Integer.MIN_VALUE;
        return this.owner2.updateInstance(this);
    }
}
