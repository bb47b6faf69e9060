package drawing;

import je.k_2;

public final class DrawCallbackHolder {

    public final k_2 getBlock() {
        return this.block;
    }

    /**
     * Set only in the constructor. With no setter, getBlock always returns the constructor's
     * value.
     */
    private k_2 block;

    public DrawCallbackHolder(k_2 block) {
        this.block = block;
    }
}
