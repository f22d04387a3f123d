package app.settings.dialog;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.preference.Preference;

import alerts.DialogParams;
import dialogs.AlertBuilder;

import com.renterel.oblatec.ui.discount.DiscountActivity;
import com.renterel.oblatec.ui.settings.SettingsFragment;

import app.maps.async.DialogClickListener;
import app.ui.DialogDismissListener;
import app.ui.PickerConfirmListener;

import kotlin.jvm.internal.Intrinsics;

/**
 * One listener class for several preferences: action 0 edits fuel consumption, 1 edits fuelRate, 2
 * opens the discount screen, 3 opens the privacy page, and any other value sends a support email.
 */
public final class SettingsActionListener implements Preference.OnPreferenceClickListener {
    public final int action;
    public final SettingsFragment fragment;

    public SettingsActionListener(SettingsFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final boolean onPreferenceClick(Preference preference) {
        switch (this.action) {
            case 0: {
                SettingsFragment settings = this.fragment;
                Intrinsics.checkNotNullParameter(settings, "this$0");
                View _view = settings.getLayoutInflater().inflate(2131558456, null);
                NumberPicker _npInts = (NumberPicker) _view.findViewById(2131362224);
                NumberPicker _npDecs = (NumberPicker) _view.findViewById(2131362223);
                // The value is split across two pickers: whole part and first decimal digit. 12.5
                // gives 12 and 5; 12.57 gives 12 and 5, since extra decimals are truncated rather
                // than rounded.
                float _value = settings.consumption;
                float _numbers = 10;
                // Each range is set before setValue, because NumberPicker constrains the value to
                // its current range.
                _npInts.setMinValue(0);
                _npInts.setMaxValue(30);
                _npInts.setValue((int) _value);
                _npDecs.setMinValue(0);
                _npDecs.setMaxValue(9);
                _npDecs.setValue((int) (_value * _numbers % _numbers));
                AlertBuilder _dlg = new AlertBuilder(settings.requireContext());
                String _pref_item = settings.getString(2132017674);
                DialogParams params = _dlg.params;
                params.title = _pref_item;
                params.view = _view;
                // The OK listener gets both pickers so it can read the chosen value back.
                DialogClickListener _clk = new DialogClickListener(_npInts, _npDecs, settings, 1);
                params.positiveText = params.context.getText(android.R.string.ok);
                params.positiveListener = _clk;
                DialogDismissListener _cancel = new DialogDismissListener(4);
                params.negativeText = params.context.getText(android.R.string.cancel);
                params.negativeListener = _cancel;
                _dlg.show();
                break;
            }
            case 1: {
                SettingsFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View _inflater = fragment.getLayoutInflater().inflate(2131558455, null);
                NumberPicker _np = (NumberPicker) _inflater.findViewById(2131362222);
                // fuelRate is shown on a 0–100 scale.
                _np.setMinValue(0);
                _np.setMaxValue(100);
                _np.setValue(fragment.fuelRate);
                AlertBuilder builder = new AlertBuilder(fragment.requireContext());
                String _str = fragment.getString(2132017673);
                DialogParams params = builder.params;
                params.title = _str;
                params.view = _inflater;
                // The OK listener reads the picker's value when the dialog is confirmed.
                PickerConfirmListener _btnOk = new PickerConfirmListener(fragment, 1, _np);
                params.positiveText = params.context.getText(android.R.string.ok);
                params.positiveListener = _btnOk;
                DialogDismissListener _btnCancel = new DialogDismissListener(1);
                params.negativeText = params.context.getText(android.R.string.cancel);
                params.negativeListener = _btnCancel;
                builder.show();
                break;
            }
            case 2: {
                Fragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Request code 2; the result arrives in this fragment's onActivityResult.
                host.startActivityForResult(new Intent(host.getContext(), DiscountActivity.class), 2);
                break;
            }
            case 3: {
                Fragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                host.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://privacy.example/policy.html")));
                break;
            }
            default: {
                Fragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // SENDTO with mailto data restricts handlers to apps that send email.
                Intent _intent = new Intent("android.intent.action.SENDTO");
                _intent.setData(Uri.parse("mailto:support@mail.example"));
                _intent.putExtra("android.intent.extra.SUBJECT", "Fuel App");

                try {
                    host.startActivity(Intent.createChooser(_intent, "Send Email"));
                } catch (ActivityNotFoundException _exc) {
                    String message = host.getString(2132017586);
                    Toast.makeText(host.requireContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        return true;
    }
}
