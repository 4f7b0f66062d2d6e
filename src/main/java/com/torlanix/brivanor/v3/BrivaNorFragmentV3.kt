/*
 * Builds the member tab in code and ties it to BrivaNorViewModelV3. onCreate sets up the photo
 * helper with the view model and two activity-result launchers. onCreateView lays out a progress
 * bar, a status line and buttons that route to other screens, start the camera or call the view
 * model. onViewCreated observes loading, photo, dialog and logout events and asks for the LINE
 * channel id. Answers from the view model reach the screen only through these observers.
 */
package com.torlanix.brivanor.v3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import brivanor.BrivaNorViewModelV3
import brivanor.MemberPhotoCaptureHelper
import brivanor.ShowDialogLambda
import com.torlanix.R
import com.torlanix.nineyirouter.RouteFactory

/**
 * The member tab: the member's photo (take, delete), the ways into the card manager, the loyalty
 * points and the settings, the LINE channel and logout.
 */
class BrivaNorFragmentV3 : Fragment() {
    val viewModel: BrivaNorViewModelV3 by viewModels()
    internal lateinit var photoHelper: MemberPhotoCaptureHelper
    lateinit var progressBar: ProgressBar
    lateinit var photoStatus: TextView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // registerForActivityResult must be called before the fragment is started, so the
        // launchers are wired here and not when a button is pressed.
        photoHelper = MemberPhotoCaptureHelper(this).also { helper ->
            helper.viewModel = viewModel
            helper.cameraLauncher = registerForActivityResult(ActivityResultContracts.TakePicture()) { taken ->
                val uri = helper.photoUri
                if (taken && uri != null) helper.launchPhotoEdit(uri, true)
            }
            // Its result is ignored. It is registered so the helper has a launcher for the edit
            // screen.
            helper.photoEditLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        progressBar = ProgressBar(context).apply { visibility = View.GONE }
        photoStatus = TextView(context)
        // Local helper: a button with the given string resource whose click runs [action].
        fun link(text: Int, action: () -> Unit) = Button(context).apply {
            setText(text)
            setOnClickListener { action() }
        }
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            addView(progressBar)
            addView(photoStatus)
            addView(link(R.string.member_zone_card_manager) { RouteFactory.build("com.torlanix.base.router.args.MemberCardManagerActivity").navigate(context, null) })
            addView(app.member.LoyaltyPointItemView(context))
            addView(link(R.string.member_zone_settings) { RouteFactory.build("com.torlanix.base.router.args.BrivaNorSettingActivity").navigate(context, null) })
            addView(link(R.string.member_zone_take_photo) { photoHelper.launchCamera() })
            addView(link(R.string.member_zone_delete_photo) { viewModel.deleteMemberPhoto() })
            addView(link(R.string.member_zone_logout) { viewModel.logout() })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val owner = viewLifecycleOwner
        viewModel.loadingState().observe(owner) { progressBar.visibility = if (it.isLoading) View.VISIBLE else View.GONE }
        // memberPhotoEvent holds a LiveData as its value, and the observer attaches to that inner
        // one. When it.value is true the photo was deleted; otherwise the busy message shows.
        viewModel.memberPhotoEvent.value.observe(owner) {
            photoStatus.setText(if (it.value) R.string.member_zone_photo_deleted else R.string.alert_system_busy)
        }
        // Built once and reused for every dialog event.
        val showDialog = ShowDialogLambda(this)
        viewModel.dialogEvent.observe(owner) { showDialog(it) }
        viewModel.endSessionEvent.observe(owner) { photoStatus.setText(R.string.member_zone_logged_out) }
        // Runs on each view creation, so the channel id is fetched again whenever the view is
        // rebuilt.
        viewModel.fetchLineChannelId()
    }
}
