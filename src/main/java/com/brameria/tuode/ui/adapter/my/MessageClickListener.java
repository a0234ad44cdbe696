/*
 * Opens the detail screen for a tapped notification row. On a click of the info_root view it reads
 * the row position from the view's tag, takes that message's id from the adapter and passes it
 * under "msgId" to InformationDetailActivity.
 */
package com.brameria.tuode.ui.adapter.my;

import android.os.Bundle;
import android.view.View;

import com.brameria.tuode.R;
import com.brameria.tuode.bean.my.Ordermessage;
import com.brameria.tuode.ui.my.other.InformationActivity;
import com.brameria.tuode.ui.my.other.InformationDetailActivity;
import com.brameria.tuode.util.IntentUtils;
import com.brameria.tuode.util.LogUtils;

class MessageClickListener implements View.OnClickListener {

    final MessageAdapter adapter;

    MessageClickListener(final MessageAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
        case R.id.info_root:
            // A view without a tag is ignored. The tag is the Integer set by
            // MessageAdapter.getView.
            if (v.getTag() != null) {
                int position = (Integer) v.getTag();
                Ordermessage bean = adapter.messages.get(position);
                String msgId = bean.id;
                Bundle bundle = new Bundle();
                bundle.putString("msgId", msgId);
                LogUtils.logInfo("-3--msgId-----" + msgId);
                // The adapter's context must be an InformationActivity, otherwise this cast throws
                // ClassCastException.
                IntentUtils.startActivityWithBundle((InformationActivity) adapter.context,
                        InformationDetailActivity.class, bundle);
            }

            break;
        }

    }

}
