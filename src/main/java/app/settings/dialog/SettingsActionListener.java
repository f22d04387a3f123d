/*
 * One preference click listener whose action code picks among five behaviours. Codes 0 and 1 open
 * number-picker dialogs for consumption and fuel rate. Code 2 opens DiscountActivity for a result,
 * and code 3 opens a fixed policy page with a VIEW intent. Any other code composes a support email
 * through a chooser. The fragment is the context for each of them, so clicks must arrive while it
 * is attached.
 */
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

public final class SettingsActionListener implements Preference.OnPreferenceClickListener {
    /**
     * 0 is consumption, 1 is fuel rate, 2 is discounts, 3 is the policy page, and any other value
     * is email.
     */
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
                View view = settings.getLayoutInflater().inflate(2131558456, null);
                NumberPicker wholePicker = (NumberPicker) view.findViewById(2131362224);
                NumberPicker tenthsPicker = (NumberPicker) view.findViewById(2131362223);
                // Consumption is split across two pickers: the whole part (0–30) and the first
                // decimal (0–9).
                float consumption = settings.consumption;
                float scale = 10;
                wholePicker.setMinValue(0);
                wholePicker.setMaxValue(30);
                wholePicker.setValue((int) consumption);
                tenthsPicker.setMinValue(0);
                tenthsPicker.setMaxValue(9);
                // The first decimal digit comes from value*10 mod 10. For example, 7.5 gives 75 %
                // 10 = 5 in the tenths picker and 7 in the whole picker.
                tenthsPicker.setValue((int) (consumption * scale % scale));
                AlertBuilder builder = new AlertBuilder(settings.requireContext());
                String title = settings.getString(2132017674);
                DialogParams params = builder.params;
                params.title = title;
                params.view = view;
                // The OK handler gets both pickers and the fragment; cancel uses a
                // DialogDismissListener.
                DialogClickListener okListener = new DialogClickListener(wholePicker, tenthsPicker, settings, 1);
                params.positiveText = params.context.getText(android.R.string.ok);
                params.positiveListener = okListener;
                DialogDismissListener cancelListener = new DialogDismissListener(4);
                params.negativeText = params.context.getText(android.R.string.cancel);
                params.negativeListener = cancelListener;
                builder.show();
                break;
            }
            case 1: {
                SettingsFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                View view = fragment.getLayoutInflater().inflate(2131558455, null);
                NumberPicker picker = (NumberPicker) view.findViewById(2131362222);
                picker.setMinValue(0);
                picker.setMaxValue(100);
                // The picker range is 0–100, so fuelRate is expected to fall in that range.
                picker.setValue(fragment.fuelRate);
                AlertBuilder builder = new AlertBuilder(fragment.requireContext());
                String title = fragment.getString(2132017673);
                DialogParams params = builder.params;
                params.title = title;
                params.view = view;
                PickerConfirmListener okListener = new PickerConfirmListener(fragment, 1, picker);
                params.positiveText = params.context.getText(android.R.string.ok);
                params.positiveListener = okListener;
                DialogDismissListener cancelListener = new DialogDismissListener(1);
                params.negativeText = params.context.getText(android.R.string.cancel);
                params.negativeListener = cancelListener;
                builder.show();
                break;
            }
            case 2: {
                Fragment host = this.fragment;
                Intrinsics.checkNotNullParameter(host, "this$0");
                // Request code 2 identifies this launch when the result comes back to the
                // fragment.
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
                // SENDTO with mailto data limits the targets to mail apps; the subject is
                // prefilled.
                Intent intent = new Intent("android.intent.action.SENDTO");
                intent.setData(Uri.parse("mailto:support@mail.example"));
                intent.putExtra("android.intent.extra.SUBJECT", "Fuel App");

                try {
                    host.startActivity(Intent.createChooser(intent, "Send Email"));
                } catch (ActivityNotFoundException e) {
                    String message = host.getString(2132017586);
                    Toast.makeText(host.requireContext(), message, Toast.LENGTH_SHORT).show();
                }
                break;
            }
        }
        // Returns true for every action, so the click counts as handled.
        return true;
    }
}
