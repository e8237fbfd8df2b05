/*
 * Writes one info log line before each call to a method annotated with SysLog. The line holds the
 * annotation's label, the target class, the method name and the current user's ID. The advice only
 * logs and leaves the arguments and result untouched.
 */
package xyz.garravik.common.aspect;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.annotation.Before;
import org.aspectj.lang.annotation.Aspect;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.stereotype.Component;

import xyz.garravik.common.annotation.SysLog;
import xyz.garravik.system.utils.ShiroUtils;

/**
 * 系统日志：每次调用带 @SysLog 的方法写一行日志
 *
 */
@Aspect
@Component
public class SysLogAspect {
	private static final Logger logger = LoggerFactory.getLogger(SysLogAspect.class);

	/**
	 * Binds the matched annotation instance to the sysLog parameter by name.
	 */
	@Before("@annotation(sysLog)")
	public void saveSysLog(JoinPoint joinPoint, SysLog sysLog) {
		logger.info("{} {}.{}() 用户ID:{}", sysLog.value(), joinPoint.getTarget().getClass().getName(),
				joinPoint.getSignature().getName(), ShiroUtils.getUserId());
	}
}
