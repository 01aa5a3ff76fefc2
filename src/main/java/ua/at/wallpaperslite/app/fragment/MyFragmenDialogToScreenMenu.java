/*
 * Shows a dialog with three image buttons and reports which one was pressed to the hosting
 * activity, which must implement the nested listener interface. onCreateView inflates the menu
 * layout and makes the dialog the click listener of each button. onClick maps the pressed button
 * to a code, and closeDialog passes that code to the activity and then dismisses the dialog.
 */
package ua.at.wallpaperslite.app.fragment;

import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import ua.at.wallpaperslite.R;

public class MyFragmenDialogToScreenMenu extends DialogFragment implements View.OnClickListener {

    ImageButton ibLend, ibNorm, ibStand;
    /**
     * Code of the last pressed button: 1 for landscape, 2 for normal, 3 for standart, and 0 for
     * any other view.
     */
    int clickID;

    public interface MyFragmenDialogToScreenMenuListener {
        int onFinishEditDialog(int id);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.normal:
                clickID = 2;
                break;
            case R.id.landscape:
                clickID = 1;
                break;
            case R.id.standart:
                clickID = 3;
                break;

            default:
                clickID = 0;
                break;
        }
        closeDialog();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.screen_menu, container);
        ibLend = (ImageButton) view.findViewById(R.id.landscape);
        ibNorm = (ImageButton) view.findViewById(R.id.normal);
        ibStand = (ImageButton) view.findViewById(R.id.standart);
        ibLend.setOnClickListener(this);
        ibNorm.setOnClickListener(this);
        ibStand.setOnClickListener(this);
        
        getDialog().setTitle(R.string.thoze);
        return view;
    }

    public void closeDialog() {
        // The cast throws ClassCastException if the host activity does not implement the listener
        // interface.
        MyFragmenDialogToScreenMenuListener activity = (MyFragmenDialogToScreenMenuListener) getActivity();
        activity.onFinishEditDialog(getClicId());
        this.dismiss();
    }

    private int getClicId() {
        return clickID;
    }
}
