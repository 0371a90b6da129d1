/*
 * An empty base presenter for this package; it adds nothing to BasePresenter.
 */
package com.valtavia.wxl.bangforum.pro

import com.valtavia.library.base.BasePresenter

abstract class ProPresenter : BasePresenter() {



}
