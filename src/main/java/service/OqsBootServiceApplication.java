/*
 * Starts the Spring Boot service with asynchronous method execution enabled and with JDBC
 * datasource, datasource transaction manager and Hibernate JPA auto-configuration switched off, so
 * the data source and transaction manager come from the service's own configuration classes
 * instead.
 */
package service;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.EnableAutoConfiguration;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.boot.autoconfigure.jdbc.DataSourceAutoConfiguration;
import org.springframework.boot.autoconfigure.jdbc.DataSourceTransactionManagerAutoConfiguration;
import org.springframework.boot.autoconfigure.orm.jpa.HibernateJpaAutoConfiguration;
import org.springframework.scheduling.annotation.EnableAsync;

@EnableAsync
@EnableAutoConfiguration
@SpringBootApplication(exclude = {
        DataSourceAutoConfiguration.class,
        DataSourceTransactionManagerAutoConfiguration.class,
        HibernateJpaAutoConfiguration.class}
)
public class OqsBootServiceApplication {

    // Command-line arguments go straight to Spring, so properties can be overridden at launch.
    public static void main(String[] args) throws Exception {
        SpringApplication.run(OqsBootServiceApplication.class, args);
    }
}
