/*
 * Displays one product comment: avatar, name, star rating, time, product text, body, level icon,
 * an optional reply and a three-column grid of pictures. The layout and the picture adapter are
 * set up once in init. bindData fills the views and stores the comment, so a later tap on a
 * picture opens a preview of that comment's images at the tapped position.
 */
package com.zenvitor.kzsc.house.widget

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.zenvitor.kzsc.R
import com.zenvitor.kzsc.house.activity.index.ImageViewPreviewActivity
import com.zenvitor.kzsc.house.adapter.CommentPictureAdapter
import com.zenvitor.kzsc.house.dto.GoodsCommentDto
import com.zenvitor.kzsc.house.utils.GlideUtil
import com.zenvitor.kzsc.house.utils.ResourceUtils
import com.zenvitor.kzsc.house.widget.ratingbar.RotationRatingBar

class GoodsCommentLayout @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    /**
     * Stays null if the layout has no mRecyclerView; picture binding and clicks are then skipped
     * through the safe calls.
     */
    private var adapter: CommentPictureAdapter? = null
    private var goodsCommentDto: GoodsCommentDto? = null

    init {
        // Inflates item_comment_layout and attaches it directly to this LinearLayout.
        View.inflate(context, R.layout.item_comment_layout, this)
        val topLine: View? = findViewById(R.id.topLine)
        // The !! throws if the inflated layout has no topLine.
        topLine!!.visibility = View.GONE
        val mRecyclerView = findViewById<RecyclerView>(R.id.mRecyclerView)
        if (mRecyclerView != null) {
            mRecyclerView.setHasFixedSize(true)
            mRecyclerView.layoutManager = GridLayoutManager(
                    context, 3
            )
            adapter = CommentPictureAdapter()
            mRecyclerView.adapter = adapter
        }
        // goodsCommentDto is read when a picture is tapped, so the preview uses the images from
        // the latest bindData. The context must be an Activity, or the cast throws.
        adapter?.setOnItemClickListener { adapter, view, position ->
            ImageViewPreviewActivity.open(
                    context as Activity,
                    goodsCommentDto?.imageUrls,
                    position
            )
        }
    }

    /**
     * Looks up each view on every call instead of caching it. At the end it replaces the adapter's
     * pictures with commentDto.imageUrls.
     */
    fun bindData(commentDto: GoodsCommentDto) {
        goodsCommentDto = commentDto
        GlideUtil.displayPhoto(
                context,
                commentDto.userAvatar,
                findViewById(R.id.mPhoto)
        )
        val mUserName = findViewById<TextView>(R.id.mUserName)
        mUserName.text = commentDto.userName
        val mRatingBar = findViewById<RotationRatingBar>(R.id.mRatingBar)
        mRatingBar.rating = commentDto.starLevel
        val mTimeTv = findViewById<TextView>(R.id.mTimeTv)
        mTimeTv.text = commentDto.createTime
        val mGoodsInfo = findViewById<TextView>(R.id.mGoodsInfo)
        mGoodsInfo.text = commentDto.spuContent
        val mCommentContent = findViewById<TextView>(R.id.mCommentContent)
        mCommentContent.text = commentDto.content
        // The drawable id comes from ResourceUtils.getLevelRes for the user's level and is loaded
        // with the context's theme.
        findViewById<ImageView>(R.id.mLevelIcon).setImageDrawable(
                context.resources.getDrawable(
                        ResourceUtils.getLevelRes(
                                commentDto.userLevel
                        ),
                        context.getTheme()
                )
        )
        //回复内容
        if (commentDto.replyContent == null || commentDto.replyContent!!.isEmpty()) {
            // A null reply and an empty reply both hide the whole reply block.
            findViewById<LinearLayout>(R.id.mReplyLayout).visibility = View.GONE
        } else {
            findViewById<LinearLayout>(R.id.mReplyLayout).visibility = View.VISIBLE
            findViewById<TextView>(R.id.mBusinessReplyContent).text = commentDto.replyContent
        }
        adapter?.setNewData(commentDto.imageUrls)
    }
}
