/*
 * Carries an AddProductDialog inside the unknown-product listener, where UnknownProductCallback
 * casts it back.
 */
package app.fordo.ui;

public class AddProductDialogListener implements AddUnknownProductDialog.UnknownProductListener {
    public final AddProductDialog dialog;
    public AddProductDialogListener(AddProductDialog dialog) {
        this.dialog = dialog;
    }

}
