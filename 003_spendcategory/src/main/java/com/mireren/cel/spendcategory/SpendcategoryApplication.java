/*
 * Boots the Spring application; the component scan covers all of com.mireren.cel, so beans in
 * packages outside this class's own package are registered as well.
 */
package com.mireren.cel.spendcategory;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.context.annotation.ComponentScan;

@SpringBootApplication
@EnableAutoConfiguration
@ComponentScan({"com.mireren.cel"})
public class SpendcategoryApplication {
    public static void main(String[] args) {

        SpringApplication.run(SpendcategoryApplication.class, args);
    }
}
