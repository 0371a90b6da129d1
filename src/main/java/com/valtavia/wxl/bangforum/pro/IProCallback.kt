/*
 * Empty marker interface; IRequestCallback extends it, so request callbacks share one common
 * supertype.
 */
package com.valtavia.wxl.bangforum.pro

interface IProCallback {

}
