/*
 * Starts the Spring Boot application and scans all packages under cn.com.talrevex, so services
 * such as IDMakerServiceImpl are registered.
 */
package cn.com.talrevex.idmaker.service.deploy;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication(scanBasePackages = "cn.com.talrevex")
public class Application {

    public static void main(String[] args) {
        SpringApplication.run(Application.class, args);
    }
}
