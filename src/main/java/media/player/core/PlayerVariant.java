/*
 * Wraps a TagReader through WrapperBase. Variant 1 makes unwrap and unwrapAll return this object
 * itself, and every other variant defers to WrapperBase.
 */
package media.player.core;

public final class PlayerVariant extends WrapperBase {

    public final int variant;

    public PlayerVariant(TagReader r, int variant) {
        super(r);
        this.variant = variant;
    }

    @Override
    public Encoding unwrap() {
        switch (variant) {
            case 1:
                return this;
        }
        return super.unwrap();
    }

    @Override
    public Encoding unwrapAll() {
        switch (variant) {
            case 1:
                return this;
        }
        return super.unwrapAll();
    }

}
