-- sdhxgk schema (MariaDB)

-- 011_power / 003_info
CREATE TABLE dlp_page_permission (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    page_code   VARCHAR(100),
    permission  VARCHAR(20),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE dlp_app_page_permission (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    page_code   VARCHAR(100),
    permission  VARCHAR(20),
    backup_one  VARCHAR(100),
    backup_two  VARCHAR(100),
    create_time DATETIME,
    update_time DATETIME
);

-- 007_query
CREATE TABLE bus_kpi (
    id               VARCHAR(64) NOT NULL PRIMARY KEY,
    name             VARCHAR(200),
    code             VARCHAR(200),
    val              VARCHAR(100),
    collect_time     DATETIME,
    max              DECIMAL(20,6),
    min              DECIMAL(20,6),
    is_save          INT,
    update_time      DATETIME,
    kpi_type         INT,
    data_source      VARCHAR(100),
    unit             VARCHAR(50),
    prec             VARCHAR(50),
    invoke_code      VARCHAR(200),
    exp              VARCHAR(500),
    source_name      VARCHAR(200),
    source_code      VARCHAR(200),
    source_precision VARCHAR(50),
    source_unit      VARCHAR(50),
    data_state       INT,
    state            INT,
    device_code      VARCHAR(64),
    device_name      VARCHAR(200),
    factry_code      VARCHAR(64),
    factry_name      VARCHAR(200),
    ref_device_code  VARCHAR(64),
    ref_device_name  VARCHAR(200),
    ref_factry_code  VARCHAR(64),
    ref_factry_name  VARCHAR(200),
    ref_kpi_name     VARCHAR(200),
    ref_kpi_code     VARCHAR(200),
    ref_kpi_id       VARCHAR(64),
    importance       INT
);

CREATE TABLE db_api (
    id         BIGINT AUTO_INCREMENT PRIMARY KEY,
    app_id     VARCHAR(64),
    table_name VARCHAR(200)
);

CREATE TABLE db_api_config (
    id            BIGINT AUTO_INCREMENT PRIMARY KEY,
    api_id        BIGINT,
    type          VARCHAR(20),
    column_name   VARCHAR(200),
    column_type   VARCHAR(50),
    operation     VARCHAR(20),
    is_must       INT,
    default_value VARCHAR(200),
    sample        VARCHAR(200),
    is_order      INT,
    order_column  VARCHAR(200),
    desc_type     VARCHAR(10),
    description   VARCHAR(500),
    comment_name  VARCHAR(200),
    position      VARCHAR(50)
);

CREATE TABLE db_favorite (
    id            BIGINT AUTO_INCREMENT PRIMARY KEY,
    user_id       BIGINT,
    favorite_name VARCHAR(200),
    kpi_ids       VARCHAR(2000)
);

-- 013_manage
CREATE TABLE dlp_spare_ledger (
    id                VARCHAR(64) NOT NULL PRIMARY KEY,
    code              VARCHAR(64),
    name              VARCHAR(200),
    prefix            VARCHAR(20),
    type_code         VARCHAR(64),
    type_name         VARCHAR(100),
    specification     VARCHAR(200),
    unit              VARCHAR(50),
    inventory_upper   BIGINT,
    inventory_lower   BIGINT,
    total_inventory   BIGINT,
    inventory_amount  DECIMAL(18,2),
    spare_price       DECIMAL(18,2),
    org_id            VARCHAR(2000),
    replace_cycle     VARCHAR(20),
    replace_cycle_num INT,
    manufacturer      VARCHAR(200),
    remark            VARCHAR(500),
    create_user       VARCHAR(64),
    create_time       DATETIME,
    update_user       VARCHAR(64),
    update_time       DATETIME
);

CREATE TABLE dlp_spare_type (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    code        VARCHAR(64),
    name        VARCHAR(100),
    prefix      VARCHAR(20),
    create_user VARCHAR(64),
    create_time DATETIME,
    update_user VARCHAR(64),
    update_time DATETIME
);

CREATE TABLE dlp_buy_ledger (
    id            VARCHAR(64) NOT NULL PRIMARY KEY,
    buy_number    VARCHAR(64),
    prefix        VARCHAR(20),
    review_status VARCHAR(20),
    create_user   VARCHAR(64),
    create_time   DATETIME,
    update_user   VARCHAR(64),
    update_time   DATETIME
);

CREATE TABLE dlp_buy_association (
    id            INT AUTO_INCREMENT PRIMARY KEY,
    buy_ledger_id VARCHAR(64),
    foreign_id    VARCHAR(64),
    buy_num       BIGINT,
    remain_num    BIGINT,
    is_put        VARCHAR(10),
    spare_price   DECIMAL(18,2)
);

CREATE TABLE dlp_put_manage (
    id            VARCHAR(64) NOT NULL PRIMARY KEY,
    odd_number    VARCHAR(64),
    buy_number    VARCHAR(64),
    type          VARCHAR(50),
    prefix        VARCHAR(20),
    time          DATETIME,
    maindeparment VARCHAR(64),
    review_status VARCHAR(20),
    create_user   VARCHAR(64),
    create_time   DATETIME
);

CREATE TABLE dlp_put_association (
    id         BIGINT AUTO_INCREMENT PRIMARY KEY,
    put_id     VARCHAR(64),
    foreign_id VARCHAR(64),
    put_num    BIGINT,
    store_code VARCHAR(64),
    store_name VARCHAR(100),
    type       VARCHAR(10)
);

CREATE TABLE dlp_out_manage (
    id            VARCHAR(64) NOT NULL PRIMARY KEY,
    odd_number    VARCHAR(64),
    type          VARCHAR(50),
    apply_number  VARCHAR(64),
    prefix        VARCHAR(20),
    maindeparment VARCHAR(64),
    review_status VARCHAR(20),
    create_user   VARCHAR(64),
    create_time   DATETIME,
    update_user   VARCHAR(64),
    update_time   DATETIME
);

CREATE TABLE dlp_out_association (
    id         BIGINT AUTO_INCREMENT PRIMARY KEY,
    out_id     VARCHAR(64),
    foreign_id VARCHAR(64),
    out_num    BIGINT,
    store_code VARCHAR(64),
    store_name VARCHAR(100),
    type       VARCHAR(10)
);

CREATE TABLE dlp_spare_apply (
    id             VARCHAR(64) NOT NULL PRIMARY KEY,
    use_number     VARCHAR(64),
    use_topic      VARCHAR(200),
    use_type       VARCHAR(50),
    use_reason     VARCHAR(500),
    workorder_type VARCHAR(50),
    asso_num       VARCHAR(64),
    remark         VARCHAR(500),
    store_name     VARCHAR(100),
    store_code     VARCHAR(64),
    review_status  VARCHAR(20),
    dept_name      VARCHAR(100),
    dept_id        VARCHAR(64),
    apply_user     VARCHAR(64),
    maindeparment  VARCHAR(64),
    prefix         VARCHAR(20),
    apply_time     DATETIME,
    recep_time     DATETIME,
    create_time    DATETIME,
    update_user    VARCHAR(64),
    update_time    DATETIME
);

CREATE TABLE dlp_apply_association (
    id             BIGINT AUTO_INCREMENT PRIMARY KEY,
    spare_apply_id VARCHAR(64),
    foreign_id     VARCHAR(64),
    store_code     VARCHAR(64),
    store_name     VARCHAR(100),
    type           VARCHAR(10),
    is_put         VARCHAR(10)
);

CREATE TABLE dlp_apply_device (
    id        VARCHAR(64) NOT NULL PRIMARY KEY,
    apply_id  VARCHAR(64),
    device_id VARCHAR(64)
);

CREATE TABLE dlp_inventory_wait (
    id              BIGINT AUTO_INCREMENT PRIMARY KEY,
    foreign_id      VARCHAR(64),
    spare_ledger_id VARCHAR(64),
    store_code      VARCHAR(64),
    store_name      VARCHAR(100),
    operation_num   BIGINT,
    spare_price     DECIMAL(18,2),
    approval_status VARCHAR(10),
    operation_type  VARCHAR(10),
    put_type        VARCHAR(10)
);

CREATE TABLE dlp_spare_inventory_detail (
    id              BIGINT AUTO_INCREMENT PRIMARY KEY,
    spare_ledger_id VARCHAR(64),
    store_code      VARCHAR(64),
    store_name      VARCHAR(100),
    store_num       BIGINT,
    location        VARCHAR(200)
);

CREATE TABLE dlp_spare_file_asso (
    id              VARCHAR(64) NOT NULL PRIMARY KEY,
    spare_ledger_id VARCHAR(64),
    file_type       VARCHAR(10)
);

CREATE TABLE dlp_spare_device_asso (
    id        VARCHAR(64) NOT NULL PRIMARY KEY,
    spare_id  VARCHAR(64),
    device_id VARCHAR(64)
);

CREATE TABLE dlp_org_spare (
    id              VARCHAR(64) NOT NULL PRIMARY KEY,
    spare_ledger_id VARCHAR(64),
    org_id          VARCHAR(64)
);

CREATE TABLE dlp_file_add (
    id      BIGINT AUTO_INCREMENT PRIMARY KEY,
    file_id VARCHAR(64),
    file_name VARCHAR(200),
    file_path VARCHAR(1000),
    file_type VARCHAR(10),
    file_suffix VARCHAR(50),
    export_time DATETIME(6),
    author VARCHAR(100),
    size DOUBLE
);

CREATE TABLE bus_device_copy (
    id        VARCHAR(64) NOT NULL PRIMARY KEY,
    parent_id VARCHAR(64),
    label         VARCHAR(200),
    special_type  VARCHAR(100),
    spec_model    VARCHAR(200),
    location      VARCHAR(200),
    use_dept      VARCHAR(100),
    owner         VARCHAR(100),
    out_fact_date DATETIME,
    init_date     DATETIME,
    out_man_code  VARCHAR(100),
    inst_date     DATETIME,
    device_type   VARCHAR(100),
    state         VARCHAR(20),
    opt_user      VARCHAR(64),
    opt_date      DATETIME,
    update_user   VARCHAR(64),
    update_date   DATETIME,
    handle_id     VARCHAR(200),
    init_end_time DATETIME,
    type VARCHAR(100),
    idx VARCHAR(100),
    width DOUBLE,
    height DOUBLE,
    node_code VARCHAR(100),
    node_name VARCHAR(200),
    node_type VARCHAR(100),
    father_com VARCHAR(200),
    operation_type VARCHAR(100),
    bak VARCHAR(500),
    owner_tel VARCHAR(50),
    total_power VARCHAR(100),
    order_name VARCHAR(100),
    order_id VARCHAR(64),
    supp_name VARCHAR(200),
    supp_id VARCHAR(64),
    pur_dept_name VARCHAR(200),
    pur_dept_id VARCHAR(64),
    manufact VARCHAR(200),
    use_life VARCHAR(50),
    price DECIMAL(18,2),
    motor_amount INT,
    total_weight VARCHAR(100),
    made_nation VARCHAR(100),
    pur_person VARCHAR(100),
    pur_date DATETIME,
    spares VARCHAR(500)
);

-- 014_specialDevice
CREATE TABLE dlp_special_device (
    id                BIGINT AUTO_INCREMENT PRIMARY KEY,
    device_id         VARCHAR(64),
    label             VARCHAR(200),
    special_type      VARCHAR(100),
    spec_model        VARCHAR(200),
    location          VARCHAR(200),
    use_dept          VARCHAR(100),
    owner             VARCHAR(100),
    out_man_code      VARCHAR(100),
    out_fact_date     DATETIME,
    init_date         DATETIME,
    inst_date         DATETIME,
    check_time        DATETIME,
    period            VARCHAR(20),
    period_type       VARCHAR(10),
    next_check_time   DATETIME,
    status            VARCHAR(10) DEFAULT '0',
    cron              VARCHAR(100),
    creat_time        DATETIME,
    creat_person_id   BIGINT,
    creat_person_name VARCHAR(100),
    maindeparment     VARCHAR(64)
);

CREATE TABLE dlp_special_device_center (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    check_time   DATETIME,
    check_result VARCHAR(500),
    idx          BIGINT
);

CREATE TABLE dlp_special_device_parm (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    device_parm  VARCHAR(200),
    device_value VARCHAR(200),
    serial_num   INT,
    idx          BIGINT
);

CREATE TABLE dlp_device_gloable_cron (
    id        BIGINT AUTO_INCREMENT PRIMARY KEY,
    warn_type VARCHAR(20),
    warn_day  VARCHAR(20),
    warn_num  VARCHAR(20),
    remark    VARCHAR(200),
    cron      VARCHAR(100)
);

CREATE TABLE dlp_workflow_info (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    content     VARCHAR(500),
    state       VARCHAR(20),
    type        VARCHAR(50),
    create_user VARCHAR(100)
);

-- 015_unpeek
CREATE TABLE dlp_base_execute_rule (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    cron        VARCHAR(100),
    create_time DATETIME,
    create_user VARCHAR(64),
    rule_name   VARCHAR(100),
    rule_description VARCHAR(500)
);

CREATE TABLE dlp_pro_maintenance (
    id            BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders        VARCHAR(64),
    orders_name   VARCHAR(200),
    parts         VARCHAR(200),
    device_id     VARCHAR(64),
    device_name   VARCHAR(200),
    levels        VARCHAR(64),
    statues       VARCHAR(10),
    requires      VARCHAR(500),
    oper_man      VARCHAR(64),
    oper_man_name VARCHAR(100),
    create_time   DATETIME,
    update_time   DATETIME,
    bak           VARCHAR(500)
);

CREATE TABLE dlp_task_exp_pro (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders      VARCHAR(64),
    device_id   VARCHAR(64),
    operman_id  BIGINT,
    operman     VARCHAR(100),
    status      VARCHAR(10),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE dlp_task_exp_and_bak (
    id            BIGINT AUTO_INCREMENT PRIMARY KEY,
    idb           VARCHAR(64),
    orders        VARCHAR(64),
    nums          INT,
    name          VARCHAR(200),
    type_name     VARCHAR(100),
    type_code     VARCHAR(64),
    code          VARCHAR(64),
    specification VARCHAR(200)
);

CREATE TABLE dlp_task_pro_rule (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders      VARCHAR(64),
    opration    VARCHAR(100),
    opration_id BIGINT,
    creat_time  DATETIME,
    update_time DATETIME
);

CREATE TABLE dlp_task_pro (
    id                 BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders             VARCHAR(64),
    order_name         VARCHAR(200),
    task_type          VARCHAR(10),
    rules              VARCHAR(64),
    rules_name         VARCHAR(200),
    device_id          VARCHAR(64),
    rules_description  VARCHAR(500),
    device_name        VARCHAR(200),
    device_type        VARCHAR(100),
    task_starter_time  DATETIME,
    task_end_time      DATETIME,
    remark             VARCHAR(500),
    task_status        VARCHAR(10),
    creat_time         DATETIME,
    update_time        DATETIME,
    pro_men_name       VARCHAR(100),
    pro_men            BIGINT,
    pro_group          VARCHAR(100),
    other_pro_men      VARCHAR(200),
    pro_num            VARCHAR(1000),
    status             VARCHAR(10),
    create_name        VARCHAR(100),
    create_id          VARCHAR(64),
    del_status         VARCHAR(10) DEFAULT '0',
    pro_group_id       BIGINT,
    is_change_status   VARCHAR(10),
    use_topic          VARCHAR(200),
    store_code         VARCHAR(64),
    store_name         VARCHAR(200),
    applytime          DATETIME,
    use_remark         VARCHAR(500),
    orders_person_id   VARCHAR(64),
    orders_person_name VARCHAR(100),
    other_group_id     VARCHAR(64),
    other_group_name   VARCHAR(100),
    other_person_name  VARCHAR(100)
);

CREATE TABLE dlp_task_pro_main (
    id                 BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders             VARCHAR(64),
    order_name         VARCHAR(200),
    task_type          VARCHAR(10),
    rules              VARCHAR(64),
    rules_name         VARCHAR(200),
    device_id          VARCHAR(64),
    rules_description  VARCHAR(500),
    device_name        VARCHAR(200),
    device_type        VARCHAR(100),
    task_starter_time  DATETIME,
    task_end_time      DATETIME,
    remark             VARCHAR(500),
    task_status        VARCHAR(10),
    creat_time         DATETIME,
    update_time        DATETIME,
    pro_men_name       VARCHAR(100),
    pro_men            BIGINT,
    pro_group          VARCHAR(100),
    other_pro_men      VARCHAR(200),
    pro_num            VARCHAR(1000),
    status             VARCHAR(10),
    create_name        VARCHAR(100),
    create_id          VARCHAR(64),
    del_status         VARCHAR(10) DEFAULT '0',
    pro_group_id       BIGINT,
    is_change_status   VARCHAR(10),
    use_topic          VARCHAR(200),
    store_code         VARCHAR(64),
    store_name         VARCHAR(200),
    applytime          DATETIME,
    use_remark         VARCHAR(500),
    usenumber          VARCHAR(64),
    orders_person_id   VARCHAR(64),
    orders_person_name VARCHAR(100),
    other_group_id     VARCHAR(64),
    other_group_name   VARCHAR(100),
    other_person_name  VARCHAR(100),
    task_id            VARCHAR(64),
    task_name          VARCHAR(200),
    task_num           BIGINT,
    last_time          DATETIME,
    next_time          DATETIME,
    true_stater_time   DATETIME,
    true_end_time      DATETIME,
    change_status      VARCHAR(10),
    change_res         VARCHAR(500)
);

CREATE TABLE dlp_task_pro_on_maintenance_center (
    id           BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders       VARCHAR(64),
    orders_name  VARCHAR(200),
    parts        VARCHAR(200),
    levels       VARCHAR(64),
    requires     VARCHAR(500),
    pro_men      VARCHAR(64),
    pro_men_name VARCHAR(100),
    pro_type     VARCHAR(10),
    is_operation VARCHAR(10),
    center_id    BIGINT,
    bak          VARCHAR(500)
);

CREATE TABLE dlp_task_ticket (
    id                 BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders             VARCHAR(64),
    topic              VARCHAR(200),
    status             VARCHAR(10),
    orders_type        VARCHAR(10),
    task_start_time    DATETIME,
    task_end_time      DATETIME,
    device_id          VARCHAR(64),
    device_name        VARCHAR(200),
    spec_model         VARCHAR(200),
    device_type        VARCHAR(100),
    location           VARCHAR(200),
    use_dept_id        INT,
    use_dept           VARCHAR(100),
    pro_men_name       VARCHAR(100),
    pro_men            BIGINT,
    pro_group_id       BIGINT,
    pro_group          VARCHAR(100),
    work_desc          VARCHAR(1000),
    price              DECIMAL(18,2),
    is_change          VARCHAR(10),
    use_topic          VARCHAR(200),
    store_code         VARCHAR(64),
    store_name         VARCHAR(200),
    applytime          DATETIME,
    use_remark         VARCHAR(500),
    del_status         VARCHAR(10) DEFAULT '0',
    creat_time         DATETIME,
    update_time        DATETIME,
    task_orders        VARCHAR(200),
    task_id            VARCHAR(64),
    total_time         VARCHAR(64),
    use_orders         VARCHAR(64),
    dispatchers        VARCHAR(200),
    idb                BIGINT,
    other_pro_men      VARCHAR(200),
    orders_person_id   VARCHAR(64),
    orders_person_name VARCHAR(100),
    other_group_id     VARCHAR(64),
    other_group_name   VARCHAR(100),
    other_person_name  VARCHAR(100),
    creat_id           VARCHAR(64)
);

CREATE TABLE dlp_task_ticket_person (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders      VARCHAR(64),
    person_type VARCHAR(10),
    person_name VARCHAR(100),
    person_id   BIGINT,
    creat_time  DATETIME
);

CREATE TABLE dlp_file_and_staus_center (
    id     BIGINT AUTO_INCREMENT PRIMARY KEY,
    idx    VARCHAR(64),
    orders VARCHAR(64),
    type   VARCHAR(10)
);

-- 004_bpm
CREATE TABLE dlp_main_order (
    id                    VARCHAR(64) NOT NULL PRIMARY KEY,
    order_code            VARCHAR(64),
    order_topic           VARCHAR(200),
    state                 VARCHAR(20),
    order_type            VARCHAR(50),
    main_group            VARCHAR(100),
    main_owner            VARCHAR(64),
    main_owners           VARCHAR(500),
    main_begin_time       DATETIME,
    main_end_time         DATETIME,
    main_total_time       VARCHAR(50),
    device_code           VARCHAR(64),
    device_name           VARCHAR(200),
    device_type           VARCHAR(50),
    use_dept              VARCHAR(100),
    use_dept_code         VARCHAR(64),
    report_main_user      VARCHAR(100),
    report_main_user_code VARCHAR(64),
    issue_type            VARCHAR(50),
    main_level            VARCHAR(20),
    main_type             VARCHAR(50),
    spec_type             VARCHAR(200),
    localtion             VARCHAR(200),
    issue_time            DATETIME,
    emer_level            VARCHAR(20),
    shutdown              VARCHAR(10),
    others                VARCHAR(500),
    cost                  DOUBLE,
    send_user             VARCHAR(100),
    work_desc             VARCHAR(1000),
    repair_order          VARCHAR(200),
    create_time           DATETIME DEFAULT CURRENT_TIMESTAMP,
    is_spare_part         VARCHAR(10),
    spare_part_order      VARCHAR(200),
    issue_reason          VARCHAR(1000),
    other_unit_type VARCHAR(200),
    other_unit_person VARCHAR(200),
    other_unit_type_name VARCHAR(200),
    table_field VARCHAR(1000),
    main_groups VARCHAR(500),
    otherss VARCHAR(500),
    other_unit_persons VARCHAR(500),
    send_users VARCHAR(500),
    report_main_users VARCHAR(500),
    issue_lev VARCHAR(20),
    issue_des VARCHAR(1000),
    repair_topic VARCHAR(200)
);

CREATE TABLE dlp_repair_info (
    id           VARCHAR(64) NOT NULL PRIMARY KEY,
    repair_order VARCHAR(64),
    repair_topic VARCHAR(200),
    state        VARCHAR(20),
    repair_user  VARCHAR(100),
    dept_id      VARCHAR(64),
    dept_name    VARCHAR(100),
    tel          VARCHAR(50),
    repair_time  DATETIME,
    issue_time   DATETIME,
    issue_lev    VARCHAR(20),
    issue_type   VARCHAR(50),
    issue_des    VARCHAR(1000),
    shutdown     VARCHAR(10),
    device_id    VARCHAR(64),
    device_name  VARCHAR(200),
    device_type  VARCHAR(50),
    spec_mode    VARCHAR(200),
    localtion    VARCHAR(200),
    use_dep      VARCHAR(100),
    dispatchers_id   BIGINT,
    dispatchers_name VARCHAR(100),
    repair_user_name VARCHAR(100),
    disposition      VARCHAR(500)
);

CREATE TABLE dlp_inspect_task (
    id            VARCHAR(64) NOT NULL PRIMARY KEY,
    review_status VARCHAR(20),
    create_time   DATETIME,
    inspect_point VARCHAR(10),
    plan_id       VARCHAR(64),
    task_code     VARCHAR(64),
    task_name     VARCHAR(200),
    number        VARCHAR(20),
    update_task_status VARCHAR(10),
    rule_id       BIGINT,
    rule_name     VARCHAR(100),
    rule_description VARCHAR(500),
    execute_user  VARCHAR(1000),
    route_ids     VARCHAR(1000),
    create_user   VARCHAR(64),
    update_time   DATETIME,
    update_user   VARCHAR(64)
);

-- 001_sdhxgk
CREATE TABLE bus_device_model (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    code        VARCHAR(64),
    name        VARCHAR(200),
    tree        LONGTEXT,
    state       INT,
    update_time DATETIME
);

CREATE TABLE bus_device_accessories (
    id                VARCHAR(64) NOT NULL PRIMARY KEY,
    device_code       VARCHAR(64),
    other_device_code VARCHAR(64),
    status            INT,
    create_time       DATETIME,
    update_time       DATETIME
);

CREATE TABLE dlp_device_stop_num (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    device_code VARCHAR(64),
    count_stop  VARCHAR(10),
    create_time DATETIME
);

CREATE TABLE dlp_alarm_records (
    id              VARCHAR(64) NOT NULL PRIMARY KEY,
    workshop_code   VARCHAR(64),
    workshop_name   VARCHAR(200),
    section_code    VARCHAR(64),
    section_name    VARCHAR(200),
    device_name     VARCHAR(200),
    device_code     VARCHAR(64),
    alarm_desc      VARCHAR(500),
    alarm_type      VARCHAR(50),
    start_time      DATETIME,
    end_time        DATETIME,
    state           VARCHAR(20),
    handle_result   VARCHAR(500),
    alarm_val       DOUBLE,
    flag            VARCHAR(20),
    flag_user_id    VARCHAR(64),
    flag_user_name  VARCHAR(100),
    flag_time       DATETIME,
    count_val       VARCHAR(50),
    continu_val     VARCHAR(50),
    judge           VARCHAR(200),
    issue_loca      VARCHAR(200),
    issue_leve_name VARCHAR(50),
    flag_desc       VARCHAR(500),
    issue_type      VARCHAR(50),
    type            VARCHAR(20),
    kpi_code        VARCHAR(200),
    kpi_name        VARCHAR(200),
    max_val         VARCHAR(50),
    max_len         VARCHAR(50),
    alarm_level     VARCHAR(50),
    counts          VARCHAR(50)
);

CREATE TABLE dlp_alarm_kpi (
    kpi_code          VARCHAR(200) NOT NULL PRIMARY KEY,
    kpi_name          VARCHAR(200),
    device_code       VARCHAR(64),
    device_name       VARCHAR(200),
    unit              VARCHAR(50),
    prec              VARCHAR(50),
    low_limit         DOUBLE,
    heigh_limit       DOUBLE,
    low_alarm         DOUBLE,
    low_low_alarm     DOUBLE,
    heigh_alarm       DOUBLE,
    heigh_heigh_alarm DOUBLE,
    change_num        VARCHAR(50),
    val               VARCHAR(50)
);

CREATE TABLE dlp_alarm_issue_expe (
    id              VARCHAR(64) NOT NULL PRIMARY KEY,
    workshop_code   VARCHAR(64),
    workshop_name   VARCHAR(200),
    section_code    VARCHAR(64),
    section_name    VARCHAR(200),
    device_name     VARCHAR(200),
    device_code     VARCHAR(64),
    issue_loca      VARCHAR(200),
    issue_desc      VARCHAR(1000),
    issue_leve_code VARCHAR(64),
    issue_leve_name VARCHAR(100),
    issue_judg      VARCHAR(500),
    issue_reason    VARCHAR(1000),
    handle_sugg     VARCHAR(1000),
    rela_kpis       VARCHAR(1000),
    stand_val       VARCHAR(100),
    kpi             VARCHAR(200)
);

CREATE TABLE bus_kpi_device (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    code        VARCHAR(200),
    name        VARCHAR(200),
    device_code VARCHAR(64),
    val         VARCHAR(100),
    create_time DATETIME
);

CREATE TABLE bus_kpi_opti (
    id           VARCHAR(64) NOT NULL PRIMARY KEY,
    code         VARCHAR(200),
    name         VARCHAR(200),
    device_code  VARCHAR(64),
    val          VARCHAR(100),
    opti_val     VARCHAR(100),
    collect_time DATETIME
);

CREATE TABLE bus_kpi_state (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    code        VARCHAR(200),
    name        VARCHAR(200),
    device_code VARCHAR(64),
    val         VARCHAR(100)
);

CREATE TABLE bus_kpi_warn_params (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    code        VARCHAR(200),
    name        VARCHAR(200),
    device_code VARCHAR(64),
    val         VARCHAR(100),
    alarm_val   DOUBLE
);

CREATE TABLE dlp_kpi_run_state (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    code        VARCHAR(200),
    name        VARCHAR(200),
    device_code VARCHAR(64),
    run_value   VARCHAR(100)
);

CREATE TABLE dlp_issue_expe (
    id               VARCHAR(64) NOT NULL PRIMARY KEY,
    issue_expe_code  VARCHAR(64),
    device_code      VARCHAR(64),
    device_name      VARCHAR(200),
    issue_type       VARCHAR(100),
    issue_desc       VARCHAR(1000),
    issue_reason     VARCHAR(1000),
    handle_sugg      VARCHAR(1000),
    create_user      VARCHAR(64),
    create_user_name VARCHAR(100)
);

CREATE TABLE dlp_main_expe (
    id               VARCHAR(64) NOT NULL PRIMARY KEY,
    issue_expe_code  VARCHAR(64),
    device_code      VARCHAR(64),
    device_name      VARCHAR(200),
    issue_desc       VARCHAR(1000),
    main_method      VARCHAR(1000),
    main_spare       VARCHAR(500)
);

CREATE TABLE issue_type (
    id               VARCHAR(64) NOT NULL PRIMARY KEY,
    parent_id        VARCHAR(64),
    issue_code       VARCHAR(64),
    issue_name       VARCHAR(200),
    issue_desc       VARCHAR(1000),
    enable           VARCHAR(10),
    del_flag         INT DEFAULT 0,
    create_user      VARCHAR(64),
    create_user_name VARCHAR(100)
);

CREATE TABLE dlp_main_handover (
    id               VARCHAR(64) NOT NULL PRIMARY KEY,
    device_info      VARCHAR(500),
    source_user_id   VARCHAR(64),
    source_user_name VARCHAR(100),
    target_user_id   VARCHAR(64),
    target_user_name VARCHAR(100),
    handover_time    DATETIME,
    reason           VARCHAR(500),
    review_status    VARCHAR(20),
    follow_process   VARCHAR(20),
    team_id          VARCHAR(64),
    team_name        VARCHAR(100),
    backup_one       VARCHAR(200),
    backup_two       VARCHAR(200),
    backup_three     VARCHAR(200),
    inspect_point    VARCHAR(200)
);

CREATE TABLE dlp_main_workload (
    id         VARCHAR(64) NOT NULL PRIMARY KEY,
    order_code VARCHAR(64),
    user_id    VARCHAR(64),
    user_name  VARCHAR(100),
    work_desc  VARCHAR(1000),
    work_hour  DOUBLE,
    work_date  DATETIME
);

CREATE TABLE dlp_spec_tool (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    tool_code   VARCHAR(64),
    tool_name   VARCHAR(200),
    spec        VARCHAR(200),
    repair_loca VARCHAR(200),
    localtion   VARCHAR(200),
    device_code VARCHAR(64),
    device_name VARCHAR(200),
    des         VARCHAR(1000),
    bak         VARCHAR(500)
);

-- 003_info
CREATE TABLE dlp_base_other_person (
    id    BIGINT AUTO_INCREMENT PRIMARY KEY,
    code  VARCHAR(64),
    name  VARCHAR(200),
    type  VARCHAR(50),
    phone VARCHAR(50)
);

CREATE TABLE dlp_other_person_center (
    id     BIGINT AUTO_INCREMENT PRIMARY KEY,
    center VARCHAR(64),
    id_car VARCHAR(64),
    name   VARCHAR(100)
);

CREATE TABLE dlp_base_store (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    code        VARCHAR(64),
    name        VARCHAR(200),
    type        VARCHAR(10),
    parent_id   BIGINT,
    status      VARCHAR(10),
    create_time DATETIME,
    create_user VARCHAR(100),
    update_time DATETIME,
    update_user VARCHAR(100)
);

CREATE TABLE dlp_base_supplier (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    code        VARCHAR(64),
    name        VARCHAR(200),
    contacts    VARCHAR(100),
    phone       VARCHAR(50),
    address     VARCHAR(500),
    create_time DATETIME,
    create_user VARCHAR(100),
    update_time DATETIME,
    update_user VARCHAR(100)
);

CREATE TABLE dlp_base_team (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    code        VARCHAR(64),
    name        VARCHAR(200),
    leader      VARCHAR(100),
    create_time DATETIME,
    create_user VARCHAR(100)
);

CREATE TABLE dlp_base_team_user (
    id      BIGINT AUTO_INCREMENT PRIMARY KEY,
    team_id BIGINT,
    user_id VARCHAR(64)
);

CREATE TABLE dlp_field_hide (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    page_code   VARCHAR(100),
    hide_fields VARCHAR(2000)
);

CREATE TABLE dlp_inspect_task_person (
    id      BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_id VARCHAR(64),
    user_id VARCHAR(64),
    plan_id VARCHAR(64),
    user_name VARCHAR(100),
    team_id INT,
    team_name VARCHAR(100),
    type    VARCHAR(10),
    join_person VARCHAR(10)
);

CREATE TABLE dlp_task_tickets (
    id                 BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders             VARCHAR(64),
    topic              VARCHAR(200),
    status             VARCHAR(10),
    orders_type        VARCHAR(10),
    task_start_time    DATETIME,
    task_end_time      DATETIME,
    device_id          VARCHAR(64),
    device_name        VARCHAR(200),
    spec_model         VARCHAR(200),
    device_type        VARCHAR(100),
    location           VARCHAR(200),
    use_dept_id        INT,
    use_dept           VARCHAR(100),
    pro_men_name       VARCHAR(100),
    pro_men            BIGINT,
    pro_group_id       BIGINT,
    pro_group          VARCHAR(100),
    work_desc          VARCHAR(1000),
    price              DECIMAL(18,2),
    is_change          VARCHAR(10),
    use_topic          VARCHAR(200),
    store_code         VARCHAR(64),
    store_name         VARCHAR(200),
    applytime          DATETIME,
    use_remark         VARCHAR(500),
    del_status         VARCHAR(10),
    creat_time         DATETIME,
    update_time        DATETIME,
    task_orders        VARCHAR(200),
    task_id            VARCHAR(64),
    total_time         VARCHAR(64),
    use_orders         VARCHAR(64),
    dispatchers        VARCHAR(200),
    idb                BIGINT,
    other_pro_men      VARCHAR(200),
    orders_person_id   VARCHAR(64),
    orders_person_name VARCHAR(100),
    other_group_id     VARCHAR(64),
    other_group_name   VARCHAR(100),
    other_person_name  VARCHAR(100)
);

-- 006_data
CREATE TABLE dlp_pan_on_device (
    device_id      INT AUTO_INCREMENT PRIMARY KEY,
    id             VARCHAR(64),
    orders         VARCHAR(64),
    pan_creattime  DATETIME DEFAULT CURRENT_TIMESTAMP,
    imges          VARCHAR(1000),
    update_man_id  BIGINT,
    update_man     VARCHAR(100),
    pan_update     DATETIME,
    pan_man        VARCHAR(100),
    pan_man_id     BIGINT,
    change_filed   VARCHAR(500),
    pan_status     VARCHAR(10) DEFAULT '0',
    is_online      VARCHAR(10),
    type           VARCHAR(100),
    idx            VARCHAR(100),
    label          VARCHAR(200),
    width          DOUBLE,
    height         DOUBLE,
    node_code      VARCHAR(100),
    node_name      VARCHAR(200),
    node_type      VARCHAR(100),
    father_com     VARCHAR(200),
    device_type    VARCHAR(100),
    operation_type VARCHAR(100),
    parent_id      VARCHAR(64),
    bak            VARCHAR(500),
    state          VARCHAR(20),
    spec_model     VARCHAR(200),
    location       VARCHAR(200),
    use_dept       VARCHAR(100),
    owner          VARCHAR(100),
    owner_tel      VARCHAR(50),
    init_date      DATETIME,
    total_power    VARCHAR(100),
    order_name     VARCHAR(100),
    order_id       VARCHAR(64),
    supp_name      VARCHAR(200),
    supp_id        VARCHAR(64),
    pur_dept_name  VARCHAR(200),
    pur_dept_id    VARCHAR(64),
    out_fact_date  DATETIME,
    manufact       VARCHAR(200),
    use_life       VARCHAR(50),
    price          DECIMAL(18,2),
    opt_user       VARCHAR(64),
    opt_date       DATETIME,
    update_user    VARCHAR(64),
    update_date    DATETIME,
    motor_amount   INT,
    total_weight   VARCHAR(100),
    inst_date      DATETIME,
    out_man_code   VARCHAR(100),
    made_nation    VARCHAR(100),
    pur_person     VARCHAR(100),
    pur_date       DATETIME,
    spares         VARCHAR(500),
    remark         VARCHAR(500),
    is_change      VARCHAR(10),
    status         VARCHAR(20)
);

CREATE TABLE dlp_change_dev_status (
    id              BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders          VARCHAR(64),
    device_id       VARCHAR(64),
    change_topic    VARCHAR(200),
    device_name     VARCHAR(200),
    opration_person VARCHAR(100),
    create_time     DATETIME,
    change_status   VARCHAR(20),
    description     VARCHAR(1000),
    work_status     VARCHAR(20),
    maindeparment   VARCHAR(64),
    del_status      BIGINT DEFAULT 0,
    user_id         BIGINT,
    update_time     DATETIME
);

CREATE TABLE dlp_change_dev_status_history (
    id              BIGINT AUTO_INCREMENT PRIMARY KEY,
    desc_onperson   VARCHAR(100),
    create_time     DATETIME,
    opration_person VARCHAR(100),
    user_id         INT,
    orders          VARCHAR(64),
    device_id       VARCHAR(64),
    change_topic    VARCHAR(200),
    device_name     VARCHAR(200),
    change_status   VARCHAR(20),
    description     VARCHAR(1000),
    work_status     VARCHAR(20),
    maindeparment   VARCHAR(64)
);

CREATE TABLE dlp_status_change_on_deviceid (
    id        BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders    VARCHAR(64),
    type      VARCHAR(20),
    device_id VARCHAR(64),
    local_tion VARCHAR(200)
);

CREATE TABLE dlp_device_inventory (
    id            BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders        VARCHAR(64),
    task_name     VARCHAR(200),
    dept          VARCHAR(500),
    order_status  VARCHAR(20),
    creat_time    DATETIME,
    order_ranges  VARCHAR(200),
    maindeparment VARCHAR(64),
    del_status    INT DEFAULT 0
);

CREATE TABLE dlp_device_inventory_hsitory (
    id            BIGINT AUTO_INCREMENT PRIMARY KEY,
    oprtion       VARCHAR(100),
    task_num      VARCHAR(64),
    orders        VARCHAR(64),
    task_name     VARCHAR(200),
    dept          VARCHAR(500),
    order_status  VARCHAR(20),
    creat_time    DATETIME,
    order_ranges  VARCHAR(200),
    maindeparment VARCHAR(64)
);

CREATE TABLE dlp_purchase_management (
    id                BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders            VARCHAR(64),
    topic             VARCHAR(200),
    dept              VARCHAR(100),
    dept_name         VARCHAR(200),
    curator           VARCHAR(100),
    phone             VARCHAR(50),
    supplier          VARCHAR(200),
    buy_device        VARCHAR(200),
    device_name       VARCHAR(64),
    price             DECIMAL(18,2),
    num               VARCHAR(20),
    count_price       DECIMAL(18,2),
    opration_man      BIGINT,
    opration_man_name VARCHAR(100),
    status            VARCHAR(20),
    create_time       DATETIME,
    update_time       DATETIME,
    del_status        VARCHAR(10) DEFAULT '0'
);

CREATE TABLE dlp_purchase_management_history (
    id                BIGINT AUTO_INCREMENT PRIMARY KEY,
    desction          VARCHAR(100),
    orders            VARCHAR(64),
    topic             VARCHAR(200),
    device_name       VARCHAR(64),
    price             DECIMAL(18,2),
    num               VARCHAR(20),
    count_price       DECIMAL(18,2),
    opration_man      BIGINT,
    opration_man_name VARCHAR(100),
    status            VARCHAR(20),
    create_time       DATETIME,
    update_time       DATETIME
);

CREATE TABLE dlp_retrofit_tracking (
    id            INT AUTO_INCREMENT PRIMARY KEY,
    orders        VARCHAR(64),
    applicant     VARCHAR(100),
    location      VARCHAR(200),
    creat_time    DATETIME,
    update_time   DATETIME,
    maindeparment VARCHAR(64)
);

CREATE TABLE dlp_allocatioon (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders      VARCHAR(64),
    status      VARCHAR(20),
    create_id   BIGINT,
    create_name VARCHAR(100),
    create_time DATETIME,
    update_time DATETIME
);

CREATE TABLE dlp_allocatioon_device_center (
    id        BIGINT AUTO_INCREMENT PRIMARY KEY,
    device_id VARCHAR(64),
    orders    VARCHAR(64)
);

CREATE TABLE dlp_device_supervision (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    orders      VARCHAR(64),
    only_id     VARCHAR(64),
    creat_time  DATETIME,
    creat_name  VARCHAR(100),
    creat_id    VARCHAR(64),
    update_time DATETIME
);

CREATE TABLE dlp_device_supervision_file (
    id     BIGINT AUTO_INCREMENT PRIMARY KEY,
    idx    BIGINT,
    orders VARCHAR(64),
    type   VARCHAR(20)
);

-- 010_inspect
CREATE TABLE dlp_inspect_plan (
    id               VARCHAR(64) NOT NULL PRIMARY KEY,
    code             VARCHAR(64),
    name             VARCHAR(200),
    inspect_point    VARCHAR(10),
    rule_id          BIGINT,
    rule_name        VARCHAR(100),
    rule_description VARCHAR(500),
    route_ids        VARCHAR(1000),
    start_time       DATETIME,
    end_time         DATETIME,
    status           VARCHAR(10),
    review_status    VARCHAR(20),
    task_status      VARCHAR(10),
    execute_status   VARCHAR(10),
    create_time      DATETIME,
    create_user      VARCHAR(64),
    create_user_id   VARCHAR(64),
    update_time      DATETIME,
    update_user      VARCHAR(64)
);

CREATE TABLE dlp_inspect_plan_person (
    id          INT AUTO_INCREMENT PRIMARY KEY,
    plan_id     VARCHAR(64),
    user_id     VARCHAR(64),
    user_name   VARCHAR(100),
    team_id     INT,
    team_name   VARCHAR(100),
    type        VARCHAR(10),
    join_person VARCHAR(10)
);

CREATE TABLE dlp_inspect_plan_file (
    id        BIGINT AUTO_INCREMENT PRIMARY KEY,
    plan_id   VARCHAR(64),
    file_name VARCHAR(200),
    file_url  VARCHAR(500)
);

CREATE TABLE dlp_inspect_plan_device (
    id                   VARCHAR(64) NOT NULL PRIMARY KEY,
    device_id            VARCHAR(64),
    sort                 INT,
    skip_reason          VARCHAR(500),
    is_temporary_add     VARCHAR(10),
    plan_id              VARCHAR(64),
    route_id             VARCHAR(64),
    task_id              VARCHAR(64),
    is_filled            VARCHAR(10),
    picture_url          VARCHAR(500),
    device_name          VARCHAR(200),
    device_code          VARCHAR(64),
    parent_id            VARCHAR(64),
    device_specification VARCHAR(200),
    nfc                  VARCHAR(100),
    device_type          VARCHAR(20),
    is_photograph        VARCHAR(10),
    is_scan_code         VARCHAR(10)
);

CREATE TABLE dlp_inspect_plan_device_points (
    id          INT AUTO_INCREMENT PRIMARY KEY,
    route_id    VARCHAR(64),
    device_id   VARCHAR(64),
    point_code  VARCHAR(100),
    point_name  VARCHAR(200),
    update_time DATETIME
);

CREATE TABLE dlp_inspect_plan_device_project (
    id         INT AUTO_INCREMENT PRIMARY KEY,
    project_id VARCHAR(64),
    route_id   VARCHAR(64),
    device_id  VARCHAR(64)
);

CREATE TABLE dlp_inspect_point_org (
    id      BIGINT AUTO_INCREMENT PRIMARY KEY,
    plan_id VARCHAR(64),
    org_id  VARCHAR(64)
);

CREATE TABLE dlp_inspect_point_route (
    id            VARCHAR(64) NOT NULL PRIMARY KEY,
    route_code    VARCHAR(64),
    route_name    VARCHAR(200),
    route_diff    VARCHAR(10),
    review_status VARCHAR(20),
    maindeparment VARCHAR(64),
    create_time   DATETIME,
    create_user   VARCHAR(64),
    update_time   DATETIME,
    update_user   VARCHAR(64)
);

CREATE TABLE dlp_inspect_point_route_device (
    id                   VARCHAR(64) NOT NULL PRIMARY KEY,
    sort                 INT,
    skip_reason          VARCHAR(500),
    is_temporary_add     VARCHAR(10),
    route_id             VARCHAR(64),
    device_name          VARCHAR(200),
    device_code          VARCHAR(64),
    parent_id            VARCHAR(64),
    device_specification VARCHAR(200),
    device_type          VARCHAR(20),
    nfc                  VARCHAR(100),
    is_photograph        VARCHAR(10),
    is_scan_code         VARCHAR(10),
    inspect_cycle        INT
);

-- id is the route device id, repeated for each task: rows are addressed by (id, task_id, route_id)
CREATE TABLE dlp_inspect_point_task_route_device (
    id                   VARCHAR(64) NOT NULL,
    task_id              VARCHAR(64),
    route_id             VARCHAR(64),
    sort                 INT,
    skip_reason          VARCHAR(500),
    is_temporary_add     VARCHAR(10),
    device_name          VARCHAR(200),
    device_code          VARCHAR(64),
    parent_id            VARCHAR(64),
    device_specification VARCHAR(200),
    device_type          VARCHAR(20),
    nfc                  VARCHAR(100),
    is_photograph        VARCHAR(10),
    is_scan_code         VARCHAR(10),
    inspect_cycle        INT,
    skip_info            VARCHAR(1000),
    KEY (id, task_id)
);

CREATE TABLE dlp_inspect_project (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    code        VARCHAR(64),
    name        VARCHAR(200),
    standard    VARCHAR(500),
    unit        VARCHAR(50),
    type        VARCHAR(10),
    create_time DATETIME,
    create_user VARCHAR(64),
    update_time DATETIME,
    update_user VARCHAR(64)
);

CREATE TABLE dlp_point_project (
    id          VARCHAR(64) NOT NULL PRIMARY KEY,
    code        VARCHAR(64),
    name        VARCHAR(200),
    standard    VARCHAR(500),
    unit        VARCHAR(50),
    type        VARCHAR(10),
    create_time DATETIME,
    create_user VARCHAR(64),
    update_time DATETIME,
    update_user VARCHAR(64)
);

CREATE TABLE dlp_inspect_project_type (
    id            INT AUTO_INCREMENT PRIMARY KEY,
    project_id    VARCHAR(64),
    option_name   VARCHAR(200),
    option_status VARCHAR(10)
);

CREATE TABLE dlp_point_project_type (
    id            INT AUTO_INCREMENT PRIMARY KEY,
    project_id    VARCHAR(64),
    option_name   VARCHAR(200),
    option_status VARCHAR(10)
);

CREATE TABLE dlp_inspect_task_file (
    id        BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_id   VARCHAR(64),
    file_type VARCHAR(10),
    file_name VARCHAR(200),
    file_url  VARCHAR(500)
);

-- id is the project id, repeated for each task and device: rows are addressed by (id, task_id, device_id)
CREATE TABLE dlp_inspect_task_project (
    id                VARCHAR(64) NOT NULL,
    task_id           VARCHAR(64),
    plan_id           VARCHAR(64),
    device_id         VARCHAR(64),
    code              VARCHAR(64),
    name              VARCHAR(200),
    standard          VARCHAR(500),
    unit              VARCHAR(50),
    type              VARCHAR(10),
    project_type_json TEXT,
    result            VARCHAR(1000),
    result_index      VARCHAR(100),
    user_id           VARCHAR(64),
    user_name         VARCHAR(100),
    create_time       DATETIME,
    update_time       DATETIME,
    KEY (task_id, device_id)
);

CREATE TABLE dlp_inspect_task_person_area (
    id          BIGINT AUTO_INCREMENT PRIMARY KEY,
    task_id     VARCHAR(64),
    emp_no      VARCHAR(64),
    emp_name    VARCHAR(100),
    area_code   VARCHAR(64),
    area_name   VARCHAR(200),
    in_time     VARCHAR(30),
    create_time DATETIME
);

CREATE TABLE dlp_task_handover (
    id                   VARCHAR(64) NOT NULL PRIMARY KEY,
    device_name          VARCHAR(200),
    source_user_id       VARCHAR(64),
    source_user_name     VARCHAR(100),
    target_user_id       VARCHAR(64),
    target_user_name     VARCHAR(100),
    handover_time        DATETIME,
    reason               VARCHAR(500),
    review_status        VARCHAR(20),
    follow_process       VARCHAR(10),
    task_name            VARCHAR(200),
    task_id              VARCHAR(64),
    task_generation_time DATETIME,
    route_ids            VARCHAR(1000),
    device_ids           VARCHAR(2000),
    route_device_ids     TEXT,
    team_id              VARCHAR(20),
    team_name            VARCHAR(100),
    inspect_point        VARCHAR(10)
);
