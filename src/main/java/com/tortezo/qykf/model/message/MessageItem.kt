package com.tortezo.qykf.model.message

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.airbnb.epoxy.EpoxyAttribute
import com.airbnb.epoxy.EpoxyModelClass
import com.airbnb.epoxy.EpoxyModelWithHolder
import com.tortezo.qykf.R
import com.tortezo.qykf.common.utils.DateTimeUtils
import com.tortezo.qykf.common.view.list.BaseEpoxyHolder

/**
 * 消息列表条目
 */
@EpoxyModelClass(layout = R.layout.item_message)
abstract class MessageItem : EpoxyModelWithHolder<MessageItem.Holder>() {

  @JvmField
  var nickName = ""
  @JvmField
  var msgText = ""
  @JvmField
  var unreadCount = ""
  @JvmField
  var hospitalName = ""
  @JvmField
  var time: Long = 0
  @JvmField
  var index = 0
  @JvmField
  var userType = 0
  /**
   * A new listener alone never counts as a model change, so rebuilding it each time does not force
   * a rebind.
   */
  @EpoxyAttribute(EpoxyAttribute.Option.DoNotHash)
  @JvmField
  var clickListener: View.OnClickListener? = null

  override fun bind(holder: Holder) {
    super.bind(holder)

    holder.onClickListener = clickListener

    // Only names of two or more characters put their first character in the avatar; shorter names
    // leave its text untouched.
    if (nickName.isNotEmpty() && nickName.length > 1) {
      holder.tvItemMessagePic?.run {
        val substring = nickName.substring(0, 1)
        text = substring
      }
    }

    if (msgText.isEmpty()) {
      holder.tvMessageInfo?.run {
        text = "-"
      }
    } else {
      holder.tvMessageInfo?.run {
        text = msgText
      }
    }

    holder.tvMessageNickName?.run {
      text = if (hospitalName.isEmpty()) {
        nickName
      } else {
        "$nickName  @$hospitalName"
      }
    }

    // Avatar colour cycles every four rows, e.g. index 5 gives 5 % 4 = 1, color_0064AA. A negative
    // index gives a negative remainder and matches no branch.
    when (index % 4) {
      0 -> holder.tvItemMessagePic?.run {
        background = holder.context?.resources?.getDrawable(R.color.color_FF6400)
      }
      1 -> holder.tvItemMessagePic?.run {
        background = holder.context?.resources?.getDrawable(R.color.color_0064AA)
      }
      2 -> holder.tvItemMessagePic?.run {
        background = holder.context?.resources?.getDrawable(R.color.color_FFB4F0)
      }
      3 -> holder.tvItemMessagePic?.run {
        background = holder.context?.resources?.getDrawable(R.color.black)
      }
    }

    // Badge is hidden for an empty or "0" count. Otherwise the count must parse as an Int or toInt
    // throws; values above 99, such as "120", show "99+".
    if (unreadCount.isNotEmpty() && "0" != unreadCount) {
      holder.tvItemCountMessage?.run {
        visibility = View.VISIBLE
      }
      if (unreadCount.toInt() > 99) {
        holder.tvItemCountMessage?.run {
          text = "99+"
        }
      } else {
        holder.tvItemCountMessage?.run {
          text = unreadCount
        }
      }
    } else {
      holder.tvItemCountMessage?.run {
        visibility = View.GONE
      }
    }

    // Zero means no timestamp and shows "-".
    if (time == 0L) {
      holder.tvMessageTime?.run {
        text = "-"
      }
    } else {
      holder.tvMessageTime?.run {
        text = DateTimeUtils.getTimeString(time)
      }
    }

  }

  /**
   * These fields carry no Epoxy attribute, so this comparison is what lets diffing notice changed
   * text, count or time; clickListener is left out, matching DoNotHash.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (javaClass != other?.javaClass) return false
    if (!super.equals(other)) return false

    other as MessageItem

    if (userType != other.userType) return false
    if (time != other.time) return false
    if (index != other.index) return false
    if (nickName != other.nickName) return false
    if (msgText != other.msgText) return false
    if (hospitalName != other.hospitalName) return false
    if (unreadCount != other.unreadCount) return false

    return true
  }

  /**
   * Must hash exactly the fields equals compares, so equal models hash alike.
   */
  override fun hashCode(): Int {
    var result = super.hashCode()
    result = 31 * result + userType
    result = 31 * result + time.hashCode()
    result = 31 * result + index
    result = 31 * result + nickName.hashCode()
    result = 31 * result + msgText.hashCode()
    result = 31 * result + hospitalName.hashCode()
    result = 31 * result + unreadCount.hashCode()
    return result
  }

  class Holder : BaseEpoxyHolder() {

    var tvItemCountMessage: TextView? = null
    var tvItemMessagePic: TextView? = null
    var tvMessageNickName: TextView? = null
    var tvMessageTime: TextView? = null
    var tvMessageInfo: TextView? = null
    var llMessageUser: LinearLayout? = null

    override fun bindView(itemView: View) {
      super.bindView(itemView)

      tvItemCountMessage = itemView.findViewById(R.id.tvItemCountMessage)
      tvItemMessagePic = itemView.findViewById(R.id.tvItemMessagePic)
      tvMessageNickName = itemView.findViewById(R.id.tvMessageNickName)
      tvMessageTime = itemView.findViewById(R.id.tvMessageTime)
      tvMessageInfo = itemView.findViewById(R.id.tvMessageInfo)
      llMessageUser = itemView.findViewById(R.id.llMessageUser)
      bindClicks(itemView)
    }
  }
}
