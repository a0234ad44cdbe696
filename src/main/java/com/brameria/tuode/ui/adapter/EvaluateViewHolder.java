/*
 * Caches the avatar, nickname, time, content and star views of one review row, so EvaluateAdapter
 * finds them once per inflated row.
 */
package com.brameria.tuode.ui.adapter;

import android.widget.TextView;

import com.brameria.tuode.widget.CircleImageView;
import com.brameria.tuode.widget.StarLevelView;

class EvaluateViewHolder {
	final EvaluateAdapter adapter;

	CircleImageView avatar;
	TextView nickname;
	TextView postTime;
	TextView content;
	StarLevelView starLevel;

	EvaluateViewHolder(EvaluateAdapter adapter) {
		this.adapter = adapter;
	}
}
