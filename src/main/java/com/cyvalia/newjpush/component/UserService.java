/*
 * Empty JCommonService subclass; all its behaviour comes from that base class.
 */
package com.cyvalia.newjpush.component;

import cn.jiguang.privates.common.component.JCommonService;

public class UserService extends JCommonService {
}
