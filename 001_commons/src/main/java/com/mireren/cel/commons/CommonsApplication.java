/*
 * Starts the Spring Boot application context and closes it as soon as startup returns.
 */
package com.mireren.cel.commons;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

@SpringBootApplication
public class CommonsApplication {

    public static void main(String[] args) {
        SpringApplication.run(CommonsApplication.class, args).close();
    }

}
