/*
 * Routes taps on FiltrateActivity's filter rows. The two date rows ask the activity for a date,
 * and two rows toggle the classify and RV-type option panels along with their arrow icons. The
 * address row opens ChooseCityActivity for a result, and the right-hand text packs the current
 * choices into a result Intent and closes the screen. This listener keeps no state of its own; it
 * reads and writes the activity's fields directly.
 */
package com.lanlalor.birdrv.activity.HomePage;

import android.content.Intent;
import android.view.View;

import com.lanlalor.birdrv.R;

public class FiltrateClickListener
        implements View.OnClickListener
{
    final FiltrateActivity activity;

    public FiltrateClickListener(FiltrateActivity filtrateactivity)
    {
        activity = filtrateactivity;
    }

    @Override
    public void onClick(View view)
    {
        switch (view.getId())
        {
        case R.id.start_date_rl:
            // getDate receives 1 from the start-date row and 2 from the stop-date row.
            activity.getDate(1);
            break;

        case R.id.stop_date_rl:
            activity.getDate(2);
            break;

        case R.id.classify_rl:
            // isGone records whether the classify panel is hidden. Each tap flips the flag, the
            // visibility and the arrow drawable together, so the three must stay in step.
            if (activity.isGone)
            {
                activity.isGone = false;
                activity.arrow_right4.setBackgroundResource(0x7f020049);
                activity.car_type_ll.setVisibility(View.VISIBLE);
            } else
            {
                activity.isGone = true;
                activity.arrow_right4.setBackgroundResource(0x7f020047);
                activity.car_type_ll.setVisibility(View.GONE);
            }
            break;

        case R.id.car_type_rl:
            // rvIsGone plays the same role for the RV-type panel, flipped the same way on each
            // tap.
            if (activity.rvIsGone)
            {
                activity.rvIsGone = false;
                activity.arrow_right5.setBackgroundResource(0x7f020049);
                activity.rv_type_ll.setVisibility(View.VISIBLE);
            } else
            {
                activity.rvIsGone = true;
                activity.arrow_right5.setBackgroundResource(0x7f020047);
                activity.rv_type_ll.setVisibility(View.GONE);
            }
            break;

        case R.id.address_rl:
            Intent intent = new Intent(activity, ChooseCityActivity.class);
            // Request code 2 lets the activity's result handling recognise the city choice when it
            // returns.
            activity.startActivityForResult(intent, 2);
            break;

        case R.id.right_text:
            Intent intent1 = new Intent();
            intent1.putExtra("option_id", activity.option_id);
            intent1.putExtra("city_id", activity.city_id);
            intent1.putExtra("city_name", activity.address_text.getText().toString().trim());
            intent1.putExtra("limousine_type_id", activity.limousine_type_id);
            intent1.putExtra("use_start_date", activity.start_data);
            intent1.putExtra("use_end_date", activity.end_data);
            // -1 is RESULT_OK, so the caller receives the extras as an accepted filter. The city
            // name is taken from the label's text, trimmed.
            activity.setResult(-1, intent1);
            activity.finish();
            break;
        }
    }
}
