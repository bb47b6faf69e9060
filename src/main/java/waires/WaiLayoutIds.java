/*
 * Exposes the flow's six layout ids as static, non-final ints copied from R when the class
 * initialises. The binding classes of these layouts are the ones in waibinding; an assignment to a
 * field changes the id that later readers see.
 */
package waires;

import com.ixveto.app2024.android.R;

/**
 * Layout ids of the WhatsApp flow that the com.selvato data-binding mapper registers. Plain static
 * ints set from R, like the other tables.
 */
public abstract class WaiLayoutIds {
    public static int wai_dialog_existing_account = R.layout.wai_dialog_existing_account;
    public static int wai_fragment_integrate = R.layout.wai_fragment_integrate;
    public static int wai_fragment_phone = R.layout.wai_fragment_phone;
    public static int wai_item_country = R.layout.wai_item_country;
    public static int wai_process_result = R.layout.wai_process_result;
    public static int wai_verify_result = R.layout.wai_verify_result;
}
