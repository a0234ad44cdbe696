/*
 * Caches child-view lookups in a SparseArray stored as the row view's tag, so each id is searched
 * once per row; the tag must hold nothing else.
 */
package com.brameria.tuode.selectImg;

import android.util.SparseArray;
import android.view.View;

public class ViewHolderUtil {
	@SuppressWarnings("unchecked")
	public static <T extends View> T findViewCached(View view, int id){
		SparseArray<View> holder = (SparseArray<View>) view.getTag();
		if(holder==null){
			holder = new SparseArray<View>();
			view.setTag(holder);
		}
		View tempView = holder.get(id);
		if(tempView==null){
			tempView = view.findViewById(id);
			holder.put(id, tempView);
		}
		return (T)tempView;
	}
}
