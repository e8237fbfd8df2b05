/*
 * Starts the Spring Boot application and registers the interfaces in any dao package under
 * xyz.garravik as MyBatis mappers.
 */
package xyz.garravik;

import org.mybatis.spring.annotation.MapperScan;
import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 数据填报服务启动类
 *
 */
@SpringBootApplication
@MapperScan({"xyz.garravik.**.dao"})
public class DgsApplication {

	public static void main(String[] args) {
		SpringApplication.run(DgsApplication.class, args);
	}
}
