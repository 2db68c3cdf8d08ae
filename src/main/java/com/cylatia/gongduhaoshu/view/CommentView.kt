/*
 * Declares an empty view class with no members or behavior.
 */
package com.cylatia.gongduhaoshu.view

class CommentView
