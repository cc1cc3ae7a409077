/*
 * Builds and refreshes one ongoing notification, with id 30, that shows a step text and a
 * remaining count in a custom RemoteViews layout. Step-text bus events and direct update calls
 * both go through fetchRemainIfAllowed, which creates the channel and requests a RemainBean. On
 * success it requests GuideRewardInfo, and that answer picks show type 10, 11 or 13.
 * buildRemoteViews then calls getLayoutId, which stores layoutName before showNotification posts
 * the notification and reports it. stepText and layoutName are shared mutable state across these
 * calls.
 */
package com.quavafen.stepaward.module.notify

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.view.View
import android.widget.RemoteViews

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleOwner

import com.blankj.utilcode.util.RomUtils
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.stepaward.R
import com.quavafen.stepaward.base.utils.EventReporter
import com.quavafen.stepaward.base.utils.ModeUtils
import com.quavafen.stepaward.base.utils.Timer
import com.quavafen.stepaward.module.lauch.LaunchActivity
import com.quavafen.stepaward.module.lauch.LaunchAdActivity
import com.quavafen.stepaward.business.net.bean.guide.GuideRewardInfo
import com.quavafen.stepaward.module.dialog.guide.GuideRewardUtils
import com.obraren.step_obraren.StringLookup
import com.obraren.tool.core.bus.BusManager
import com.obraren.tool.network.ApiFacade
import com.obraren.tool.network.NetworkUrls
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.PrefsUtils

import kotlin.jvm.JvmStatic

import unnamed.ContextCheck
import unnamed.DeviceCheck

object StepNotification{
    /**
     * channelId and groupId are shared by createChannel and the builder in showNotification, so
     * the posted notification lands in the channel and group created here.
     */
    private val channelId = StringLookup.decrypt("")
    private val groupId = StringLookup.decrypt("")
    private val placeholderText = StringLookup.decrypt("")
    @JvmField val notifyTypeExtra = StringLookup.decrypt("")
    /**
     * Stays empty until getLayoutId runs; showNotification reports whatever value the last
     * getLayoutId call left here.
     */
    private var layoutName = ""
    private var stepText = StringLookup.decrypt("")

    /**
     * Cancelling first means the notification stays gone if shouldSkipNotification is true or
     * either request fails, because a new one is only posted from GuideRewardResponse.onSuccess.
     */
    fun refreshAll(context: Context) {
        cancelNotification(context)
        updateNotification(context)
    }

    /**
     * Wires a layout chosen by getLayoutId to the current remain and stepText values. It also
     * attaches click targets per show type: 11 opens createIntent(1), and 13 splits clicks between
     * the step area (0) and the withdraw area (2). Every other type opens createIntent(0) from the
     * whole layout. All PendingIntents share request code 30.
     */
    @SuppressLint("RemoteViewLayout")
    private fun buildRemoteViews(context: Context, info: RemainBean, showType: Int): RemoteViews {
        // 直接拿到 RemoteViews 对象，专门用于显示这个 Notification 的 Layout View
        val remoteViews = RemoteViews(
                context.packageName,
                getLayoutId(showType)
        )
        //这一行的作用是给 tv_withdraw_count 设置文字提现次数
        remoteViews.setTextViewText(R.id.tv_withdraw_count, info.remain)
        remoteViews.setTextViewText(R.id.tv_step, stepText)
        // INVISIBLE keeps the step view's space in the layout while hiding it in traffic mode; the
        // else branch restores it because RemoteViews carry no earlier state.
        if (ModeUtils.isTrafficMode()) {
            remoteViews.setViewVisibility(R.id.notification_step, View.INVISIBLE)
        } else {
            remoteViews.setViewVisibility(R.id.notification_step, View.VISIBLE)
        }
        when (showType) {
            12 -> remoteViews.setOnClickPendingIntent(
                    R.id.layout_notification, PendingIntent.getActivity(
                    context, 30,
                    createIntent(0, context), PendingIntent.FLAG_UPDATE_CURRENT
            )
            )
            13 -> {
                remoteViews.setOnClickPendingIntent(
                        R.id.notification_step, PendingIntent.getActivity(
                        context, 30,
                        createIntent(0, context), PendingIntent.FLAG_UPDATE_CURRENT
                )
                )
                remoteViews.setOnClickPendingIntent(
                        R.id.rl_withdraw, PendingIntent.getActivity(
                        context, 30,
                        createIntent(2, context), PendingIntent.FLAG_UPDATE_CURRENT
                )
                )
            }
            10 -> remoteViews.setOnClickPendingIntent(
                    R.id.layout_notification, PendingIntent.getActivity(
                    context, 30,
                    createIntent(0, context), PendingIntent.FLAG_UPDATE_CURRENT
            )
            )
            11 -> remoteViews.setOnClickPendingIntent(
                    R.id.layout_notification, PendingIntent.getActivity(
                    context, 30,
                    createIntent(1, context), PendingIntent.FLAG_UPDATE_CURRENT
            )
            )
            else -> remoteViews.setOnClickPendingIntent(
                    R.id.layout_notification, PendingIntent.getActivity(
                    context, 30,
                    createIntent(0, context), PendingIntent.FLAG_UPDATE_CURRENT
            )
            )
        }
        // 关闭按钮
        remoteViews.setOnClickPendingIntent(
                R.id.iv_close, PendingIntent.getActivity(
                context, 30,
                createIntent(14, context), PendingIntent.FLAG_UPDATE_CURRENT
        )
        )
        return remoteViews
    }

    /**
     * 监听步数变化
     */
    @JvmStatic
    fun observeStepText(context: Context, owner: LifecycleOwner) {
        BusManager.observe<String>(StringLookup.decrypt(""), owner) { s -> onStepTextChanged(context, s) }
    }

    /**
     * A null or empty event keeps the previous stepText; a non-empty string is necessarily
     * non-null, so the !! below holds.
     */
    private fun onStepTextChanged(context: Context, s: String?)  {
        if (!TextUtils.isEmpty(s)) {
            stepText = s!!
        }
        // While NotifyTransplantActivity reports running, step changes only update stepText and
        // nothing is re-posted; the next refresh picks the new text up.
        if (!NotifyTransplantActivity.isRunning()) {
            // Throttled to one refresh per 300000 ms, which is five minutes by the millisecond
            // clock used in showWithInterval. This path uses the stricter shouldSkipOnStepChange
            // check.
            showWithInterval(context, StringLookup.decrypt(""), 300000L, shouldSkipOnStepChange(context))
        }
    }

    /**
     * 显示 Notification
     *
     */
    fun showNotification(context: Context, remoteViews: RemoteViews) {
        // 通知栏
        val builder = NotificationCompat.Builder(context, channelId)
                .setSmallIcon(R.drawable.business_app_icon) // 通知 icon
                .setPriority(Notification.PRIORITY_HIGH)// 通知的优先级
                .setTicker("")//冒泡消息（占位内容）
                .setContentTitle("")//标题（占位内容）
                .setOngoing(true)//设置不可侧拉消失
                .setAutoCancel(false) //设置点击后是否自动消失
                .setVibrate(null).setSound(null) // 不震动 不出声
                .setGroup(groupId).setShowWhen(false)

        // From Android O the custom view is set with setCustomContentView; older releases use
        // setContent.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setCustomContentView(remoteViews)
        } else {
            builder.setContent(remoteViews)
        }
        // The group summary flag is set on every ROM except Xiaomi, as detected by RomUtils.
        if (!RomUtils.isXiaomi()) {
            builder.setGroupSummary(true)
        }

        // Posting again with id 30 replaces any earlier notification, which is also the id
        // cancelNotification removes.
        NotificationManagerCompat.from(context).notify(30, builder.build()) // 最终的通知
        EventReporter.report(
                StringLookup.decrypt(""),
                StringLookup.decrypt(""),
                StringLookup.decrypt(""),
                StringLookup.decrypt(""),
                layoutName
        )
    }

    /**
     * Same as shouldSkipNotification plus the DeviceCheck.isLimited condition.
     */
    private fun shouldSkipOnStepChange(context: Context): Boolean {
        return DeviceCheck.isRestricted() || DeviceCheck.isLimited()
                || ContextCheck.isRestricted(context)
    }

    /**
     * 返回 Notification Layout
     * @param showType
     * @return
     */
    fun getLayoutId(showType: Int): Int {
        var isLowVersion: Boolean
        // API 28 (P) and below count as low version and get the _xm layout variants. For example,
        // show type 11 on API 28 yields layout_step_notification_cash_xm, and on API 29 it yields
        // layout_step_notification_cash.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            isLowVersion = true
        } else {
            isLowVersion = false
        }

        return when (showType) {
            12 -> {
                layoutName = StringLookup.decrypt("")
                if (isLowVersion) R.layout.layout_step_notification_xm
                else R.layout.layout_step_notification
            }
            13 -> {
                layoutName = StringLookup.decrypt("")
                // Only type 13 looks at traffic mode: traffic mode selects the traffic layouts,
                // otherwise the regular step layouts.
                if (ModeUtils.isTrafficMode()) {
                    if (isLowVersion) R.layout.layout_traffic_notifation_xm else R.layout.layout_traffic_notification
                } else {
                    if (isLowVersion) R.layout.layout_step_notification_xm else R.layout.layout_step_notification
                }
            }
            10 -> {
                layoutName = StringLookup.decrypt("")
                if (isLowVersion) R.layout.layout_step_notification_new_people_xm
                else R.layout.layout_step_notification_new_people
            }
            11 -> {
                layoutName = StringLookup.decrypt("")
                if (isLowVersion) R.layout.layout_step_notification_cash_xm
                else R.layout.layout_step_notification_cash
            }
            else -> {
                layoutName = StringLookup.decrypt("")
                if (isLowVersion) R.layout.layout_step_notification_xm
                else R.layout.layout_step_notification
            }
        }
    }

    fun getLayoutName(): String = layoutName

    /**
     * 添加到步数通知
     */
    fun showWithInterval(
        context: Context,
        type: String,
        interval: Long,
        skip: Boolean
    ) {
        // The key for the stored last-shown time is the type string, so each type string keeps its
        // own throttle window.
        val lastShowTime =
            PrefsUtils.getLong(type)
        if (Timer.isWithin(
                lastShowTime,
                TimeUtils.getNowMills(),
                interval
            )
        ) {
            // 间隔时间内，不添加通知栏步数
            return
        }
        // The new timestamp is saved before the skip check in fetchRemainIfAllowed, so a skipped
        // refresh still starts a new interval.
        PrefsUtils.putLong(
            type,
            TimeUtils.getNowMills()
        )
        fetchRemainIfAllowed(context, skip)
    }

    fun shouldSkipNotification(context: Context): Boolean {
        return DeviceCheck.isRestricted() || ContextCheck.isRestricted(context)
    }

    private fun fetchRemainIfAllowed(context: Context, skip: Boolean) {
        // When skip is true, neither the channel nor any request is made, and the current
        // notification is left as it is.
        if (skip) return
        createChannel(context)
        ApiFacade.findRequest(NetworkUrls.getUrl(StringLookup.decrypt("")))
                .execute(RemainResponse(context))
    }

    private fun createChannel(context: Context) {
        // Channels and groups exist only from Android O. Calling this on every refresh recreates
        // them with the same ids; the system treats an existing channel id as the same channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(context)
            val group = NotificationChannelGroup(groupId, groupId)
            notificationManagerCompat.createNotificationChannelGroup(group)
            val channelName = StringLookup.decrypt("")
            val channel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH)
            channel.group = groupId
            notificationManagerCompat.createNotificationChannel(channel)
        }
    }

    fun cancelNotification(context: Context) {
        val notificationManagerCompat = NotificationManagerCompat.from(context)
        notificationManagerCompat.cancel(30)
    }

    fun updateNotification(context: Context) {
        fetchRemainIfAllowed(context, shouldSkipNotification(context))
    }

    /**
     * A null body or a failure ends the chain here without touching the existing notification.
     */
    class RemainResponse(private val context: Context) : IResponse<RemainBean> {
        override fun onSuccess(info: RemainBean?) {
            if (info != null) {
                fetchRemain(context, info)
            }
        }

        override fun onFailure(errCode: String?, errMsg: String?) {

        }
    }

    // 请求引导奖励信息后再显示通知
    private fun fetchRemain(context: Context, info: RemainBean) {
        ApiFacade.findRequest(NetworkUrls.getUrl(StringLookup.decrypt("")))
                .execute(GuideRewardResponse(info, context))
    }

    /**
     * Maps guide state to a show type. A not-new user with a withdraw sum of 0 gets 11, a not-new
     * user with any other sum gets 13, and a new user gets 10. The guide-finished flag is stored
     * before any of this, and the old notification is cancelled only once a non-null answer
     * arrives.
     */
    class GuideRewardResponse(private val info: RemainBean, private val context: Context) : IResponse<GuideRewardInfo> {
        override fun onSuccess(guideRewardInfo: GuideRewardInfo?) {
            if (guideRewardInfo != null) {
                //设置标记状态
                GuideRewardUtils.setIsFinishGuide(guideRewardInfo.notNew())
                cancelNotification(context)
                if (guideRewardInfo.notNew()) {
                    // 老用户提现
                    if (guideRewardInfo.getWithdrawSum() == 0) { // 显示新手模式
                        showNotification(context, buildRemoteViews(context, info, 11))
                    } else { // 显示普通模式
                        showNotification(context, buildRemoteViews(context, info, 13))
                    }
                } else { // 新用户首次提现
                    showNotification(context, buildRemoteViews(context, info, 10))
                }
            }
        }

        override fun onFailure(errCode: String?, errMsg: String?) {

        }
    }

    /**
     * Types 0 and 1 open LaunchActivity in a cleared new task carrying notifyTypeExtra = 30, and
     * type 1 adds one more boolean extra set to true. Type 2 opens LaunchAdActivity with two
     * string extras and no notifyTypeExtra.
     */
    fun createIntent(type: Int, context: Context): Intent {
        val intent: Intent
        when (type) {
            1 -> {
                intent = Intent(context, LaunchActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.action = StringLookup.decrypt("")
                intent.putExtra(notifyTypeExtra, 30)
                intent.putExtra(StringLookup.decrypt(""), true)
                return intent
            }
            //0 通知栏
            0 -> {
                intent = Intent(context, LaunchActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.action = StringLookup.decrypt("")
                intent.putExtra(notifyTypeExtra, 30)
                return intent
            }
            //2开屏页面
            2 -> {
                intent = Intent(context, LaunchAdActivity::class.java)
                intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                intent.action = StringLookup.decrypt("")
                intent.putExtra(StringLookup.decrypt(""), StringLookup.decrypt(""))
                intent.putExtra(StringLookup.decrypt(""), StringLookup.decrypt(""))
                return intent
            }
            // Type 14, used by the close button, and any unknown type fall through to a plain
            // NotifyTransplantActivity intent with no flags, action or extras.
            14 -> {}
            else -> {}
        }
        intent = Intent(context, NotifyTransplantActivity::class.java)
        return intent
    }
}
