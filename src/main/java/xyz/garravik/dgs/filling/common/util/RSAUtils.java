package xyz.garravik.dgs.filling.common.util;

import cn.hutool.crypto.asymmetric.KeyType;
import cn.hutool.crypto.asymmetric.RSA;

import com.alibaba.fastjson.JSON;

import java.nio.charset.StandardCharsets;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

/**
 * RSA解密工具类，公钥取自配置 rsa.public-key（Base64 编码的 X.509 公钥）
 *
 */
@Component
public class RSAUtils {

    private static String publicKey;

    @Value("${rsa.public-key:}")
    public void setPublicKey(String publicKey) {
        // Spring calls this instance setter to fill the static field, so decryptParseData needs
        // the bean to exist first; a missing property leaves the key empty.
        RSAUtils.publicKey = publicKey;
    }

    /**
     * 解密 Base64 密文，并把 UTF-8 的 JSON 明文解析为 clazz
     *
     * @param data    私钥加密后的 Base64 密文
     * @param clazz   解析类型
     * @param keyType 解密所用的密钥类型
     */
    public static <T> T decryptParseData(String data, Class<T> clazz, KeyType keyType) {
        // Only the public key is loaded, so decryption works with KeyType.PublicKey on data
        // encrypted by the private key.
        String json = new RSA(null, publicKey).decryptStr(data, keyType, StandardCharsets.UTF_8);
        return JSON.parseObject(json, clazz);
    }
}
