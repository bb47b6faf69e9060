/*
 * Wraps one Function1 block given at construction and returns it through getBlock; the class has
 * no setter.
 */
package drawing;

import kotlin.jvm.functions.Function1;

public final class DrawCallbackHolder {

    public final Function1 getBlock() {
        return this.block;
    }

    private Function1 block;

    public DrawCallbackHolder(Function1 block) {
        this.block = block;
    }
}
