package app.fordo.ui;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * Hands each change of the product search text to the add product dialog, which shows
 * suggestions below 3 characters and searches from 3 on.
 */
public class SearchTextWatcher implements TextWatcher {

    public final AddProductDialog dialog;

    public SearchTextWatcher(AddProductDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) { }

    @Override
    public void afterTextChanged(Editable editable) {
        AddProductDialog.applySearchText(this.dialog, editable.toString());
    }
}
