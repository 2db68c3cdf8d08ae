/*
 * Field-less event; subscribers can tell it apart only by type.
 */
package com.cylatia.gongduhaoshu.event

class RefreshSignInBenefitEvent
