/*
 * Opens a search result screen for a keyword and a type, and picks which list fragment fills the
 * container. start puts both values into the intent as extras. init then reads them back and shows
 * SearchCooperationResultFragment when the type is TYPE_COOPERATION; for any other type it shows
 * HumanResourcesSearchFragment. Either way, the fragment is given the keyword.
 */
package com.gb.meltetia.modules.main.cooperation.search.result

import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.gb.meltetia.R
import com.gb.meltetia.base.BaseActivity
import com.gb.meltetia.base.BasePresenter
import com.gb.meltetia.modules.main.cooperation.search.SearchCooperationActivity
import com.gb.meltetia.modules.main.humanResources.myHumanResource.search.HumanResourcesSearchFragment
import com.gb.meltetia.util.MyFragmentUtilsWrapper

class SearchCooperationResultActivity : BaseActivity<BasePresenter>() {

    companion object {
        @JvmStatic
        fun start(context: Context,type:Int, keyword: String?) {
            val intent = Intent(context, SearchCooperationResultActivity::class.java)
            intent.putExtra("keyword", keyword)
            intent.putExtra("type", type)

            context.startActivity(intent)
        }
    }

    override fun init(savedInstanceState: Bundle?) {
      // A missing type extra counts as TYPE_COOPERATION, so callers that omit it get the
      // cooperation list.
      if (intent.getIntExtra("type",SearchCooperationActivity.TYPE_COOPERATION)==SearchCooperationActivity.TYPE_COOPERATION){
          MyFragmentUtilsWrapper.replaceWithNoAnim(
              supportFragmentManager,
              SearchCooperationResultFragment.newInstance(intent.getStringExtra("keyword")),
              R.id.container
          )
      }else{
          MyFragmentUtilsWrapper.replaceWithNoAnim(
              supportFragmentManager,
              HumanResourcesSearchFragment.newInstance(intent.getStringExtra("keyword")),
              R.id.container
          )
      }

    }
}
