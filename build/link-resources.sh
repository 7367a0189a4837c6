#!/usr/bin/env bash
# Run by Maven (generate-sources) after it has copied the AARs into target/aars and
# target/test-aars: puts their classes where the compiler and the tests see them, links their
# resources with the app's own through Debian's aapt (writing R for the app and for each AAR
# package) and tells Robolectric where the linked resources are.
set -euo pipefail
cd "$(dirname "$0")/.."
target=$PWD/target
out=$target/generated-sources/r
res=$target/aar-res
rm -rf "$out" "$res"
mkdir -p "$out" "$res" "$target/classes" "$target/test-classes/com/android/tools"

resource_dirs=()
packages=()
for aar in "$target"/aars/*.aar; do
    name=$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$res/$name"
    unzip -qo "$res/$name/classes.jar" -d "$target/classes"
    [ -d "$res/$name/res" ] || continue
    resource_dirs+=(-S "$res/$name/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$res/$name/AndroidManifest.xml" | head -1)
    # navigation-common's R is part of the sources and stays as it is.
    if [ -s "$res/$name/R.txt" ] && [ "$package" != androidx.navigation.common ]; then
        packages+=("$package")
    fi
    # What aapt v1 can't read in newer AARs.
    find "$res/$name/res" -path '*/values*' -name '*.xml' -exec sed -i \
        -e 's/<id name=/<item type="id" name=/g' -e 's#</id>#</item>#g' \
        -e '/<attr [^>]*name="android:/s/ format="[^"]*"//' \
        -e 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' {} +
    find "$res/$name/res" -path '*/layout*' -name '*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
done
for aar in "$target"/test-aars/*.aar; do
    unzip -qo "$aar" classes.jar -d "$res/test"
    unzip -qo "$res/test/classes.jar" -d "$target/test-classes"
done

aapt package -f -m -J "$out" -M src/main/AndroidManifest.xml -S src/main/res \
    "${resource_dirs[@]}" --auto-add-overlay --extra-packages "$(IFS=:; echo "${packages[*]}")" \
    -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
    -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.zendanex.sirisimulator
EOF
