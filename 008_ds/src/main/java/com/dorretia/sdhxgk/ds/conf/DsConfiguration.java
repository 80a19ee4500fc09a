/*
 * Builds the data-access beans: a Druid pool bound to spring.datasource settings, a MyBatis-Plus
 * SqlSessionFactory over that pool, and a transaction manager over the same pool. Each bean is
 * marked primary, so it wins when several beans of its type exist, and the class is set up after
 * PageHelper auto-configuration. Because this is a Spring @Configuration class, the dataSource()
 * calls inside the other two bean methods return the one container-managed pool rather than new
 * instances, so sessions and transactions share connections.
 */
package com.dorretia.sdhxgk.ds.conf;

import com.alibaba.druid.pool.DruidDataSource;
import com.baomidou.mybatisplus.autoconfigure.MybatisPlusProperties;
import com.baomidou.mybatisplus.autoconfigure.SpringBootVFS;
import com.baomidou.mybatisplus.core.MybatisConfiguration;
import com.baomidou.mybatisplus.core.config.GlobalConfig;
import com.baomidou.mybatisplus.extension.spring.MybatisSqlSessionFactoryBean;
import com.github.pagehelper.autoconfigure.PageHelperAutoConfiguration;

import javax.sql.DataSource;

import org.apache.commons.lang3.ObjectUtils;
import org.apache.ibatis.session.SqlSessionFactory;
import org.springframework.boot.autoconfigure.AutoConfigureAfter;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;
import org.springframework.context.annotation.Primary;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.jdbc.datasource.DataSourceTransactionManager;
import org.springframework.util.StringUtils;

/**
 * @Description: 配置文件
 */
@Configuration
@AutoConfigureAfter(PageHelperAutoConfiguration.class)
public class DsConfiguration {

    /**
     * MyBatis-Plus settings supplied through the constructor; they are read only while the session
     * factory is built.
     */
    private final MybatisPlusProperties properties;


    @Bean
    @Primary
    @ConfigurationProperties("spring.datasource")
    public DataSource dataSource() {
        // The pool is created empty; Spring binds the spring.datasource.* values onto it through
        // its setters after this method returns.
        DataSource datasource = new DruidDataSource();
        return datasource;
    }

    /**
     * 基于数据源和MybatisPlus配置创建SqlSessionFactory
     *
     * @return SqlSessionFactory
     */
    @Bean
    @Primary
    public SqlSessionFactory sqlSessionFactory() throws Exception {
        MybatisSqlSessionFactoryBean factory = new MybatisSqlSessionFactoryBean();
        factory.setDataSource(dataSource());
        // Mapper locations are set only when at least one resource resolves; otherwise the factory
        // keeps its own default.
        if (!ObjectUtils.isEmpty(this.properties.resolveMapperLocations())) {
            factory.setMapperLocations(this.properties.resolveMapperLocations());
        }

        MybatisConfiguration configuration = this.properties.getConfiguration();
        // 如果未有定义则新建MybatisConfiguration
        if (configuration == null && !StringUtils.hasText(this.properties.getConfigLocation())) {
            configuration = new MybatisConfiguration();
        }
        factory.setConfiguration(configuration);
        if (StringUtils.hasText(this.properties.getConfigLocation())) {
            factory.setConfigLocation(new DefaultResourceLoader().getResource(this.properties.getConfigLocation()));
        }


        // Lets MyBatis scan classes packed inside a Spring Boot executable jar.
        factory.setVfs(SpringBootVFS.class);


        // 注入全局MP策略配置
        GlobalConfig globalConfig = this.properties.getGlobalConfig();


        factory.setGlobalConfig(globalConfig);

        return factory.getObject();
    }

    @Bean
    @Primary
    public DataSourceTransactionManager dataSourceTransactionManager() {
        // Uses the same pool as the session factory, so transactions cover mapper calls.
        return new DataSourceTransactionManager(dataSource());
    }


    public DsConfiguration(final MybatisPlusProperties properties) {
        this.properties = properties;
    }
}
