package drawing;

import w0.v_2;

public interface DrawListener extends v_2 {
    /**
     * The only callback added on top of what v_2 declares.
     */
    void onDrawComplete();
}
