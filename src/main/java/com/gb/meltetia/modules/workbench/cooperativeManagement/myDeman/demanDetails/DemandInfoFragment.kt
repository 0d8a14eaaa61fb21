/*
 * Shows one demand's base information in three collapsible sections (staff requirements, room and
 * board, job description), plus an empty placeholder. The project id comes from an activity-scoped
 * DemandDetailsViewModel. The first time the fragment becomes user-visible it starts observing,
 * stores each id and asks DetailsBaseInfoPresenter to fetch; onUserVisible refetches with the
 * stored id. The presenter answers through loadDetailsBaseInfo, which sets each row's text and
 * visibility and then decides whether the placeholder shows. That order matters: onUserVisible
 * relies on the id the observer stored earlier.
 */
package com.gb.meltetia.modules.workbench.cooperativeManagement.myDeman.demanDetails

import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.ViewModelProviders

import com.blankj.utilcode.util.SpanUtils
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseFragment

/**
 * Acts as the view side of DemandDetailsBaseContact; the presenter type is fixed to
 * DetailsBaseInfoPresenter through BaseFragment's type parameter and createPresenter.
 */
class DemandInfoFragment : BaseFragment<DetailsBaseInfoPresenter>(), DemandDetailsBaseContact.View {
    /**
     * Last project id delivered by idLiveData; it stays null until the first emission, and
     * onUserVisible depends on it being set.
     */
    private var mProjectId: String? = null
    /**
     * Assigned only in onFirstUserVisible; reading it before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel: DemandDetailsViewModel
    override fun onFirstUserVisible() {
        super.onFirstUserVisible()
        // Scoped to requireActivity(), so this fragment reads the same instance, and the same id,
        // as the activity and any sibling fragment using that scope.
        viewModel = ViewModelProviders.of(requireActivity()).get(DemandDetailsViewModel::class.java)
        // Observed with the fragment as lifecycle owner, so delivery stops once the fragment is
        // destroyed; each new id is stored before it is fetched.
        viewModel.idLiveData.observe(this, {
            mProjectId = it
            // Fetches on every emission, including the current value that LiveData delivers when
            // observation starts.
            Presenter.getDetailsBaseInfo(it)
        })
    }

    override fun onUserVisible() {
        super.onUserVisible()
        // Requires the observer to have stored an id already: !! throws NullPointerException while
        // mProjectId is still null.
        Presenter.getDetailsBaseInfo(mProjectId!!)
    }

    /**
     * A null value leaves every view as it was. requireView() throws IllegalStateException when
     * the fragment has no view, so this must run while the view exists. Each row sets both VISIBLE
     * and GONE explicitly, so a reload with different data clears rows that were shown before.
     */
    override fun loadDetailsBaseInfo(data: DetailsBaseInfo?) {
        data?.let {
            // TextUtils.isEmpty treats null and "" alike. The staff section is hidden only when
            // education and nation are both empty and ageFrom is exactly 0.
            if (TextUtils.isEmpty(it.education) && TextUtils.isEmpty(it.nation)
                && it.ageFrom == 0
            ) {
                requireView().findViewById<LinearLayout>(R.id.llStaffRequirements)
                    .visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llStaffRequirements)
                    .visibility = View.VISIBLE
                // The age row, together with the vRequirementsTop divider, appears only for a
                // positive ageFrom; ageTo is printed without a check of its own.
                if (it.ageFrom > 0) {
                    // SpanUtils builds the text and toString() keeps only the plain characters;
                    // for example, ageFrom 18 and ageTo 45 give 18岁~45岁.
                    requireView().findViewById<TextView>(R.id.tvAge).text =
                        SpanUtils().append(it.ageFrom.toString())
                            .append("岁")
                            .append("~")
                            .append(it.ageTo.toString())
                            .append("岁")
                            .create().toString()
                    requireView().findViewById<LinearLayout>(R.id.llAge).visibility = View.VISIBLE
                    requireView().findViewById<View>(R.id.vRequirementsTop).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llAge).visibility = View.GONE
                    requireView().findViewById<View>(R.id.vRequirementsTop).visibility =
                        View.GONE
                }
                // The nation and education rows each show with their own divider only when their
                // own string is non-empty.
                if (!TextUtils.isEmpty(it.nation)) {
                    requireView().findViewById<TextView>(R.id.tvNation).text = it.nation
                    requireView().findViewById<LinearLayout>(R.id.llNation).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vNation).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llNation).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vNation).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(it.education)) {
                    requireView().findViewById<TextView>(R.id.tvEducation).text = it.education
                    requireView().findViewById<LinearLayout>(R.id.llEducation).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vEducation).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llEducation).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vEducation).visibility = View.GONE
                }
            }
            // The room section is hidden only when meals, accommodation and carAllowance are all
            // empty.
            if (TextUtils.isEmpty(it.meals) && TextUtils.isEmpty(it.accommodation)
                && TextUtils.isEmpty(it.carAllowance)
            ) {
                requireView().findViewById<LinearLayout>(R.id.llRoom).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llRoom).visibility = View.VISIBLE
                // vRoomTop follows the food row, so it disappears whenever meals is empty, even if
                // other room rows show.
                if (!TextUtils.isEmpty(it.meals)) {
                    requireView().findViewById<TextView>(R.id.tvFood).text = it.meals
                    requireView().findViewById<LinearLayout>(R.id.llFood).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vRoomTop).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llFood).visibility = View.GONE
                    requireView().findViewById<View>(R.id.vRoomTop).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(it.accommodation)) {
                    requireView().findViewById<TextView>(R.id.tvAccommodation).text =
                        it.accommodation
                    requireView().findViewById<LinearLayout>(R.id.llAccommodation).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vAccommodation).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llAccommodation).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vAccommodation).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(it.carAllowance)) {
                    requireView().findViewById<TextView>(R.id.tvCarAllowance).text =
                        it.carAllowance
                    requireView().findViewById<LinearLayout>(R.id.llCarAllowance).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vCarAllowance).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llCarAllowance).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vCarAllowance).visibility = View.GONE
                }
            }
            // The job section is hidden only when all eight string fields are empty and isPhysical
            // is null; an isPhysical of false still counts as content and keeps the section
            // visible.
            if (TextUtils.isEmpty(it.workShifts) && TextUtils.isEmpty(
                    it.workNature
                ) && TextUtils.isEmpty(
                    it.dressRequire
                ) && TextUtils.isEmpty(it.trainPeriod) && TextUtils.isEmpty(
                    it.eyesight
                ) && TextUtils.isEmpty(it.colorBlindness) && TextUtils.isEmpty(
                    it.languages
                ) && TextUtils.isEmpty(it.tattoo) && it.isPhysical == null
            ) {
                requireView().findViewById<LinearLayout>(R.id.llJobDesc).visibility = View.GONE
            } else {
                requireView().findViewById<LinearLayout>(R.id.llJobDesc).visibility = View.VISIBLE
                // vJobTop is tied to the work-shifts row rather than to the section as a whole.
                if (!TextUtils.isEmpty(it.workShifts)) {
                    requireView().findViewById<TextView>(R.id.tvWorkShifts).text = it.workShifts
                    requireView().findViewById<View>(R.id.vJobTop).visibility = View.VISIBLE
                    requireView().findViewById<LinearLayout>(R.id.llWorkShifts).visibility =
                        View.VISIBLE
                } else {
                    requireView().findViewById<View>(R.id.vJobTop).visibility = View.GONE
                    requireView().findViewById<LinearLayout>(R.id.llWorkShifts).visibility =
                        View.GONE
                }
                if (!TextUtils.isEmpty(it.workNature)) {
                    requireView().findViewById<TextView>(R.id.tvWorkNature).text = it.workNature
                    requireView().findViewById<LinearLayout>(R.id.llWorkNature).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vWorkNature).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llWorkNature).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vWorkNature).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(it.dressRequire)) {
                    requireView().findViewById<TextView>(R.id.tvDressRequire).text =
                        it.dressRequire
                    requireView().findViewById<LinearLayout>(R.id.llDressRequire).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vDressRequire).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llDressRequire).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vDressRequire).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(it.trainPeriod)) {
                    requireView().findViewById<TextView>(R.id.tvTrainPeriod).text = it.trainPeriod
                    requireView().findViewById<LinearLayout>(R.id.llTrainPeriod).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vTrainPeriod).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llTrainPeriod).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vTrainPeriod).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(it.eyesight)) {
                    requireView().findViewById<TextView>(R.id.tvEyesight).text = it.eyesight
                    requireView().findViewById<LinearLayout>(R.id.llEyesight).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vEyesight).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llEyesight).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vEyesight).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(it.colorBlindness)) {
                    requireView().findViewById<TextView>(R.id.tvColorBlindness).text = it.colorBlindness
                    requireView().findViewById<LinearLayout>(R.id.llColorBlindness).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vColorBlindness).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llColorBlindness).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vColorBlindness).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(it.languages)) {
                    requireView().findViewById<TextView>(R.id.tvLanguages).text = it.languages
                    requireView().findViewById<LinearLayout>(R.id.llLanguages).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vLanguages).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llLanguages).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vLanguages).visibility = View.GONE
                }
                if (!TextUtils.isEmpty(it.tattoo)) {
                    requireView().findViewById<TextView>(R.id.tvTattoo).text = it.tattoo
                    requireView().findViewById<LinearLayout>(R.id.llTattoo).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vTattoo).visibility = View.VISIBLE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llTattoo).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vTattoo).visibility = View.GONE
                }
                // isPhysical is a nullable flag: null hides the row, and true or false show 是 or
                // 否.
                if (it.isPhysical == null) {
                    requireView().findViewById<LinearLayout>(R.id.llIsPhysical).visibility =
                        View.GONE
                    requireView().findViewById<View>(R.id.vIsPhysical).visibility = View.GONE
                } else {
                    requireView().findViewById<LinearLayout>(R.id.llIsPhysical).visibility =
                        View.VISIBLE
                    requireView().findViewById<View>(R.id.vIsPhysical).visibility = View.VISIBLE
                    // This branch is reached only after isPhysical was checked to be non-null, so
                    // the !! cannot throw here.
                    requireView().findViewById<TextView>(R.id.tvIsPhysical).text =
                        if (it.isPhysical!!) "是" else "否"
                }
            }
            // Reads the visibilities set above, so this check must stay after the three section
            // blocks; the placeholder rlEmpty shows only when all three sections are GONE.
            if (requireView().findViewById<LinearLayout>(R.id.llStaffRequirements).visibility == View.GONE
                && requireView().findViewById<LinearLayout>(R.id.llRoom).visibility == View.GONE
                && requireView().findViewById<LinearLayout>(R.id.llJobDesc).visibility == View.GONE
            ) {
                requireView().findViewById<RelativeLayout>(R.id.rlEmpty).visibility = View.VISIBLE
            } else {
                requireView().findViewById<RelativeLayout>(R.id.rlEmpty).visibility = View.GONE
            }
        }
    }

    /**
     * Passes this fragment as the view, so presenter results come back to loadDetailsBaseInfo.
     */
    override fun createPresenter() = DetailsBaseInfoPresenter(this)
    /**
     * This layout must contain every R.id looked up in loadDetailsBaseInfo; findViewById returns
     * null for a missing id, and setting visibility or text on it then throws.
     */
    override fun getLayoutId() = R.layout.demand_info_fragment

    companion object {
        /**
         * Takes no arguments; the project id reaches the fragment through the shared
         * DemandDetailsViewModel instead.
         */
        fun newInstance() = DemandInfoFragment()
    }
}
