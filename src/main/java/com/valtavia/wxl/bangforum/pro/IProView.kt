/*
 * Empty view interface that only inherits IBaseView and adds no members of its own.
 */
package com.valtavia.wxl.bangforum.pro

import com.valtavia.library.base.IBaseView

interface IProView : IBaseView
