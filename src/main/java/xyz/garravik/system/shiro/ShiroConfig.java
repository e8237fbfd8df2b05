/*
 * Configures Shiro so that every request authenticates with HTTP Basic against the user table. The
 * realm looks the user up by name and hands its stored password to Shiro as the credential to
 * match. It makes the SysUserEntity itself the principal, which the authorization step casts back
 * to read the comma-separated permissions. An advice turns AuthorizationException thrown from
 * controllers into a 403 response carrying an error R.
 */
package xyz.garravik.system.shiro;

import cn.hutool.core.util.StrUtil;

import org.apache.shiro.authc.AuthenticationException;
import org.apache.shiro.authc.AuthenticationInfo;
import org.apache.shiro.authc.AuthenticationToken;
import org.apache.shiro.authc.SimpleAuthenticationInfo;
import org.apache.shiro.authc.UnknownAccountException;
import org.apache.shiro.authc.UsernamePasswordToken;
import org.apache.shiro.authz.AuthorizationException;
import org.apache.shiro.authz.AuthorizationInfo;
import org.apache.shiro.authz.SimpleAuthorizationInfo;
import org.apache.shiro.realm.AuthorizingRealm;
import org.apache.shiro.realm.Realm;
import org.apache.shiro.subject.PrincipalCollection;
import org.apache.shiro.spring.web.config.DefaultShiroFilterChainDefinition;
import org.apache.shiro.spring.web.config.ShiroFilterChainDefinition;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ExceptionHandler;
import org.springframework.web.bind.annotation.ResponseStatus;
import org.springframework.web.bind.annotation.RestControllerAdvice;

import xyz.garravik.common.utils.R;
import xyz.garravik.system.sysuser.dao.SysUserDao;
import xyz.garravik.system.sysuser.entity.SysUserEntity;

/**
 * 替身：代替不在本仓库的系统模块的登录。
 * SYS_USER 中的用户以 HTTP Basic 登录（明文密码），PERMS 为逗号分隔的 Shiro 权限，
 * 登录主体为 SysUserEntity。
 *
 */
@Configuration
public class ShiroConfig {

	@Bean
	public Realm userRealm(SysUserDao sysUserDao) {
		return new AuthorizingRealm() {
			@Override
			protected AuthenticationInfo doGetAuthenticationInfo(AuthenticationToken token) throws AuthenticationException {
				// Casts to UsernamePasswordToken, which is the token type that Basic
				// authentication supplies.
				SysUserEntity user = sysUserDao.queryByUserName(((UsernamePasswordToken) token).getUsername());
				if (user == null) {
					// An unknown name gets the same message as a wrong password, so the response
					// does not tell the two apart.
					throw new UnknownAccountException("账号或密码不正确");
				}
				// The entity is the principal, so later code reads the logged-in user from it; the
				// password comparison is left to the realm's credentials matcher.
				return new SimpleAuthenticationInfo(user, user.getPassword(), getName());
			}

			@Override
			protected AuthorizationInfo doGetAuthorizationInfo(PrincipalCollection principals) {
				SysUserEntity user = (SysUserEntity) principals.getPrimaryPrincipal();
				SimpleAuthorizationInfo info = new SimpleAuthorizationInfo();
				// Splits on commas, trimming each part and dropping empty ones, so "a:view,
				// ,b:edit" yields two permissions.
				for (String perm : StrUtil.split(user.getPerms(), ',', true, true)) {
					info.addStringPermission(perm);
				}
				return info;
			}
		};
	}

	@Bean
	public ShiroFilterChainDefinition shiroFilterChainDefinition() {
		DefaultShiroFilterChainDefinition chain = new DefaultShiroFilterChainDefinition();
		// A single rule covers every path, so each request, anonymous ones included, must present
		// Basic credentials.
		chain.addPathDefinition("/**", "authcBasic");
		return chain;
	}

	/**
	 * 没有权限时返回 403
	 */
	@RestControllerAdvice
	public static class AuthorizationAdvice {
		@ExceptionHandler(AuthorizationException.class)
		@ResponseStatus(HttpStatus.FORBIDDEN)
		public R handleAuthorizationException(AuthorizationException e) {
			// Returns code 500 in the body while the HTTP status is 403.
			return R.error("没有权限，请联系管理员授权");
		}
	}
}
