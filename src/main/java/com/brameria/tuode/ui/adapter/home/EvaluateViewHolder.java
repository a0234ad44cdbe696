/*
 * Caches the avatar, nickname, time, content and star-level views of one review row, so
 * EvaluateListAdapter can rebind recycled rows without new lookups.
 */
package com.brameria.tuode.ui.adapter.home;

import android.widget.TextView;

import com.brameria.tuode.widget.CircleImageView;
import com.brameria.tuode.widget.StarLevelView;

class EvaluateViewHolder
{
	final EvaluateListAdapter adapter;

	EvaluateViewHolder(EvaluateListAdapter evaluateListAdapter)
	{
		adapter = evaluateListAdapter;
	}

	CircleImageView avatarView;
	TextView nicknameView;
	TextView timeView;
	TextView contentView;
	StarLevelView starView;
}
