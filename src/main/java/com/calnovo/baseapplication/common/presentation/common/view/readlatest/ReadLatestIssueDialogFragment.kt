/*
 * Shows a dialog that offers a subscription's latest issue, with one button to read it and one to
 * go back home. newInstance puts the issue into the arguments bundle, and onViewCreated reads it
 * back to fill the title, info text, issue name and cover. Dependencies are injected in onCreate,
 * so the presenter exists before any button can be pressed. The presenter then drives the dialog
 * through the view callbacks for loading, errors and hiding. The error callbacks notify the host
 * activity when it implements the listener, and they always dismiss the dialog.
 */
package com.calnovo.baseapplication.common.presentation.common.view.readlatest

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.DialogFragment
import app.resources.ResourceIds
import app.di.component.ApplicationComponent
import app.core.base.common.presentation.injection.di.component.DaggerReadLatestIssueDialogComponent
import com.calnovo.sdk.presentation.dagger.module.FragmentModule
import app.core.base.common.presentation.injection.di.module.ReadLatestIssueDialogModule
import app.subscription.IssueDetailView
import app.ui.extensions.hideLoadingDialog
import app.ui.extensions.loadImage
import app.ui.extensions.showLoadingDialog
import app.ui.extensions.toScaledImageUri
import com.audiencemedia.app2257.R
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.calnovo.baseapplication.common.presentation.common.view.LatestIssueContract
import com.calnovo.baseapplication.common.presentation.home.view.activity.HomeActivity
import com.calnovo.baseapplication.common.presentation.issue.view.custom.ForbiddenDownloadDialogFragment
import com.calnovo.baseapplication.common.presentation.mylibrary.view.custom.CalnovoConversionButton
import com.calnovo.baseapplication.initialization.presentation.view.CalnovoApplication
import javax.inject.Inject

class ReadLatestIssueDialogFragment : DialogFragment(), ReadLatestIssueDialogView {

    /**
     * Set by initializeInjector during onCreate; touching it earlier throws because it is
     * lateinit.
     */
    @Inject
    lateinit var presenter: LatestIssueContract

    private var issueDetailView: IssueDetailView? = null
    /**
     * Set in onAttach only when the host implements the listener; if it stays null, error
     * callbacks simply close the dialog.
     */
    private var onReadLatestIssueListener: ReadLatestIssueDialogListener? = null

    private fun getApplicationComponent(): ApplicationComponent {
        // Throws when detached or when the application is not a CalnovoApplication.
        return (activity?.getApplication() as CalnovoApplication).getApplicationComponent()
    }

    /**
     * Builds the dialog's component on top of the application component and injects the presenter;
     * it needs an attached activity, so it runs in onCreate.
     */
    private fun initializeInjector() {
        DaggerReadLatestIssueDialogComponent.builder()
                .applicationComponent(getApplicationComponent())
                .fragmentModule(FragmentModule(this))
                .readLatestIssueDialogModule(ReadLatestIssueDialogModule(this))
                .build().inject(this)
    }

    /**
     * Asks the presenter to navigate home only when the host is not already HomeActivity; in both
     * cases the dialog closes.
     */
    private fun onClickBackHome() {
        if(activity !is HomeActivity) {
            presenter.navigateToBackHome()
        }
        dismiss()
    }

    /**
     * Does nothing when no issue was read from the arguments; otherwise the presenter receives the
     * issue to open.
     */
    private fun onClickReadIssue() {
        val issue = issueDetailView
        if(issue != null) {
            presenter.navigateToReadLatestIssue(issue)
        }
    }

    override fun hide() {
        dismiss()
    }

    /**
     * The loading dialog lives on the host activity and is skipped when the host is not an
     * AppCompatActivity.
     */
    override fun hideLoading() {
        (activity as? AppCompatActivity)?.let {
            it.hideLoadingDialog()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if(activity is ReadLatestIssueDialogListener) {
            onReadLatestIssueListener = activity as ReadLatestIssueDialogListener
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style is set in onCreate, before the dialog is built, so it applies to the dialog
        // window.
        setStyle(STYLE_NORMAL, com.facebook.R.style.Base_ThemeOverlay_AppCompat_Dialog_Alert);
        initializeInjector()
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View? {
        return layoutInflater.inflate(R.layout.dialog_fragment_read_latest_subscription, viewGroup, false)
    }

    /**
     * Tells the host first, then dismisses, so the host can react while this fragment is still
     * attached.
     */
    override fun onNetworkError() {
        onReadLatestIssueListener?.onNetworkError()
        dismiss()
    }

    override fun onUnexpectedError() {
        onReadLatestIssueListener?.onUnexpectedError()
        dismiss()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Without arguments the issue stays null, and the texts below are set to null, which
        // leaves them empty.
        arguments?.let {
            issueDetailView = it.getParcelable(ARGS_ISSUE_DETAIL)
        }
        requireView().findViewById<TextView>(ResourceIds.subcription_title_text).text = issueDetailView?.publicationName
        requireView().findViewById<TextView>(ResourceIds.subscription_info_text).text = String.format(
                getString(R.string.multi_subscription_read_latest_issue),
                issueDetailView?.publicationName
        )
        requireView().findViewById<TextView>(ResourceIds.issue_name).text = issueDetailView?.latestIssueName
        // The cover loads only when the issue has a cover and a scaled URI can be made from it;
        // the corners are rounded by a dimension resource.
        issueDetailView?.latestIssueCover?.run {
            toScaledImageUri()?.let { scaledUri ->
                requireView().findViewById<ImageView>(ResourceIds.subscription_cover).let { imageView ->
                    imageView.loadImage(scaledUri, RoundedCorners(resources.getDimensionPixelOffset(R.dimen.rounded_image_corner)))
                }
            }
        }
        requireView().findViewById<CalnovoConversionButton>(ResourceIds.btn_back_home).setOnClickListener {
            onClickBackHome()
        }
        requireView().findViewById<CalnovoConversionButton>(ResourceIds.btn_read_issue).setOnClickListener {
            onClickReadIssue()
        }
    }

    override fun showForbiddenDownloadError(publicationId: Int, issueId: Int) {
        // The error is reported in its own dialog on the host's manager, so it stays when this one closes.
        ForbiddenDownloadDialogFragment.newInstance(publicationId, issueId).show(parentFragmentManager, ForbiddenDownloadDialogFragment.TAG)
        dismiss()
    }

    override fun showLoading(cancellable: Boolean) {
        (activity as? AppCompatActivity)?.let {
            it.showLoadingDialog()
        }
    }

    companion object {
        val TAG: String = ReadLatestIssueDialogFragment::class.java.simpleName
        const val ARGS_ISSUE_DETAIL = "ISSUE_DETAIL"

        /**
         * The issue goes through the arguments bundle, so it is restored with the fragment when
         * the system recreates it.
         */
        fun newInstance(issueDetailView: IssueDetailView): ReadLatestIssueDialogFragment {
            val fragment = ReadLatestIssueDialogFragment()
            val args = Bundle()
            args.putParcelable(ARGS_ISSUE_DETAIL, issueDetailView)
            fragment.arguments = args
            return fragment
        }
    }
}
