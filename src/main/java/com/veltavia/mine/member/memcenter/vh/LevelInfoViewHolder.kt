/*
 * Holds the views of one level card in the member center list, looked up once by id when the
 * holder is built, so binding code can fill them without searching the item view again.
 */
package com.veltavia.mine.member.memcenter.vh

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hjq.shape.layout.ShapeFrameLayout
import com.jaygoo.widget.RangeSeekBar
import com.veltavia.core.widgets.textview.FontTextView
import com.veltavia.mine.R

class LevelInfoViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Every field here is nullable because findViewById yields null when the item layout has no
     * view with that id, so each must be checked before use.
     */
    var levelBackground: ImageView? = itemView.findViewById(R.id.level_background)
    var currentLevelParent: ShapeFrameLayout? = itemView.findViewById(R.id.currentLevelParent)
    var currentLevel: FontTextView? = itemView.findViewById(R.id.currentLevel)
    var levelDone: FontTextView? = itemView.findViewById(R.id.levelDone)
    var willDone: FontTextView? = itemView.findViewById(R.id.willDone)
    var levelWillParent: LinearLayout? = itemView.findViewById(R.id.levelWillParent)
    var rightsPoints: FontTextView? = itemView.findViewById(R.id.rightsPoints)
    var levelNext: FontTextView? = itemView.findViewById(R.id.levelNext)
    var seekBar: RangeSeekBar? = itemView.findViewById(R.id.seekBar)
    var expiringSoonText: FontTextView? = itemView.findViewById(R.id.expiringSoonText)
    var expiringSoon: FontTextView? = itemView.findViewById(R.id.expiringSoon)
    var checkPointsText: TextView? = itemView.findViewById(R.id.checkPointsText)
    var checkPoints: LinearLayout? = itemView.findViewById(R.id.checkPoints)
    var ivCheckPoints: ImageView? = itemView.findViewById(R.id.ivCheckPoints)
}
